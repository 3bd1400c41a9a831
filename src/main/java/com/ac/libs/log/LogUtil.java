/*
 * Rebuilds the log4j root configuration from scratch. The root logger is set to INFO with a
 * console appender, and a rolling file appender is added when a file name is given. One named
 * package is raised to DEBUG.
 */
package com.ac.libs.log;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

import java.io.IOException;

/**
 * log4j初始化: 输出到控制台，外部存储可用时也写入日志文件
 */
public class LogUtil {
	private static final String PATTERN = "%d %-5p [%c{1}] %m%n";

	/**
	 * @param fileName 日志文件，为空时只输出到控制台
	 * @param packageName 该包的日志级别为DEBUG
	 */
	public static void initLog4j(String fileName, String packageName) {
		Logger root = Logger.getRootLogger();
		// Clearing first keeps repeated calls from stacking duplicate appenders.
		root.removeAllAppenders();
		root.setLevel(Level.INFO);
		root.addAppender(new ConsoleAppender(new PatternLayout(PATTERN)));
		if (fileName != null && fileName.length() > 0) {
			try {
				RollingFileAppender fileAppender = new RollingFileAppender(new PatternLayout(PATTERN), fileName);
				fileAppender.setMaxFileSize("1MB");
				// Rolls over at 1MB and keeps 3 backups, so the log uses at most about 4MB on
				// disk.
				fileAppender.setMaxBackupIndex(3);
				root.addAppender(fileAppender);
			} catch (IOException e) {
				// If the file can't be opened, logging continues on the console only.
				root.error("", e);
			}
		}
		Logger.getLogger(packageName).setLevel(Level.DEBUG);
	}
}
