/*
 * Upload request that overrides getMultipartEntity to send a file and an account as multipart form
 * parts. The file goes in part "pic" and the account in a UTF-8 text part "acc", using
 * browser-compatible mode.
 */
package com.ac.together.code;

import android.util.Log;

import com.ac.libs.http.ACEncBase;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class EncUploadPic extends ACEncBase {

    private String acc = "";   // 账号
    private File   pic = null; // 上传的文件

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public File getPic() {
        return pic;
    }

    public void setPic(File pic) {
        this.pic = pic;
    }

    @Override
    public MultipartEntity getMultipartEntity() {
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Set pic before calling this; the part is built from whatever getPic returns.
        multipartEntity.addPart("pic", new FileBody(getPic()));
        // StringBody declares UnsupportedEncodingException; if it is thrown, the error is logged
        // and the entity is returned without the acc part.
        try {
            multipartEntity.addPart("acc", new StringBody(getAcc(), Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            Log.e("", "", e);
        }
        return multipartEntity;
    }

}
