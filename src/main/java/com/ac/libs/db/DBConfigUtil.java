/*
 * Generates the ORMLite table configuration file ormlite_config.txt when run as a standalone Java
 * program.
 */
package com.ac.libs.db;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DBConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt");
    }

}
