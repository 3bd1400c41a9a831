/*
 * Lets an activity get a picture from the camera or the gallery and then crop it into a new file
 * under the app image folder. startDialog shows a two-item action sheet, and the chosen item
 * starts either the camera, which writes to cameraTempFile, or a content chooser. onActivityResult
 * passes either result to startPhotoZoom, which launches the crop activity with imgFile as its
 * output. When the crop returns, isDeal records whether that file exists and is under 10 MB.
 * Subclasses set aspectX/aspectY and outputX/outputY before the crop starts and read imgFile and
 * isDeal after it.
 */
package com.ac.together.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.utils.ACActionSheet;
import com.ac.libs.utils.ACFileUtil;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.utils.Const;

import java.io.File;

import org.apache.log4j.Logger;

public class BaseFragmentActivityWithPic extends BaseFragmentActivity {

    // -------------------------------------------- Fields
    // --------------------------------------------
    public static final Logger LOG = Logger.getLogger(BaseFragmentActivityWithPic.class.getName());

    /**
     * Becomes true only after a crop result whose file exists and is under 10 MB, and is reset to
     * false each time startPhotoZoom begins a new crop.
     */
    public boolean  isDeal    = false; // 图片是否已经底层代码处理结束

    /**
     * Integer.MAX_VALUE means unset: startPhotoZoom sends an aspect ratio only when both aspectX
     * and aspectY differ from it.
     */
    public int      aspectX   = Integer.MAX_VALUE;
    public int      aspectY   = Integer.MAX_VALUE;
    /**
     * Same sentinel rule for the crop output size: outputX and outputY are sent only when both are
     * set.
     */
    public int      outputX   = Integer.MAX_VALUE;
    public int      outputY   = Integer.MAX_VALUE;

    /**
     * File the camera is told to write; the camera result has to find it again, which is why it is
     * saved in the instance state.
     */
    protected File  cameraTempFile = null;

    /**
     * Name and full path of the latest crop target, regenerated by every startPhotoZoom call.
     */
    protected String imgPath = null;
    protected String imgName = null;
    protected File   imgFile = null; // 剪切图片 专用

    protected String photoBase64 = null; // 待上传图片 Base64 编码

    // -------------------------------------------- Methods
    // --------------------------------------------

    /**
     * The camera or crop screen may outlive this activity, so the files they write are kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraTempFile", cameraTempFile);
        outState.putSerializable("imgFile", imgFile);
    }

    /**
     * Reads back the keys written in onSaveInstanceState; a key that was never stored leaves the
     * field null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraTempFile = (File) savedInstanceState.getSerializable("cameraTempFile");
        imgFile = (File) savedInstanceState.getSerializable("imgFile");
    }

    /**
     * Stores the requested ratio, for example (1, 1) for a square crop, and then shows the same
     * menu as startDialog(); outputX/outputY keep their current values.
     */
    public void startDialog(int x, int y) {
        aspectX = x;
        aspectY = y;
        startDialog();
    }

    public void startDialog() {
        ACActionSheet menu = new ACActionSheet(cxt);
        menu.setCancelButtonTitle(ACUtil.getResStr(R.string.title_cancel));
        menu.addItem("拍照");
        menu.addItem("从手机相册选择");
        menu.setItemClickListener(new ACActionSheet.MenuItemClickListener() {

            @Override
            public void onItemClick(ACActionSheet actionSheet, int pos) {
                // Position 0 is the first item added (camera) and 1 the second (album); any other
                // position does nothing.
                if (ACUtil.isEquals(pos, 0)) {
                    startCamera();
                } else if (ACUtil.isEquals(pos, 1)) {
                    startAlbum();
                }
            }
        });
        menu.setCancelableOnTouchMenuOutside(true);
        menu.createItems();
        menu.showMenu();
    }

    public void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name embeds the current time in milliseconds, so captures taken in different
        // milliseconds get distinct files in the app temp folder.
        cameraTempFile = new File(ACSysUtil.getAppTempPath() + File.separator + "nc_" + System.currentTimeMillis()
                + ".jpg");
        // The camera saves the full image to this file instead of returning it in the result
        // intent, so the camera branch of onActivityResult uses the file and ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraTempFile));
        startActivityForResult(intent, Const.RESULT_CODE_CAMERA);
    }

    public void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Filters the chooser by the Const.IMAGE_UNSPECIFIED type; the picked content URI comes
        // back through data.getData().
        intent.setType(Const.IMAGE_UNSPECIFIED);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), Const.RESULT_CODE_PHOTO_PICKED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. isDeal was cleared when the crop started, so a
        // cancelled crop leaves it false.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Crops the file that startCamera told the camera to write.
            case Const.RESULT_CODE_CAMERA:
                // --------------------------- 系统相机
                startPhotoZoom(Uri.fromFile(cameraTempFile));
                break;
            // Crops the content URI returned by the picker.
            case Const.RESULT_CODE_PHOTO_PICKED:
                // --------------------------- 系统相册
                startPhotoZoom(data.getData());
                break;
            // imgFile was set by the startPhotoZoom call that launched this crop. getFileMB must
            // be below 10, so a 9.5 MB file is accepted, while a 10 MB file shows the dialog and
            // leaves isDeal false.
            case Const.RESULT_CODE_PHOTO_CUT:
                // --------------------------- 处理结果

                if (imgFile.exists() && ACFileUtil.getFileMB(imgFile) < 10) {
                    isDeal = true;
                } else {
                    ACDialog.getInstance().ini(cxt, "图片超过10M,请重新选择").show();
                    isDeal = false;
                }

                break;
            default:
                break;
            }
        }

    }

    /**
     * Creates a fresh target file, clears isDeal, and launches the crop action on uri, saving JPEG
     * output to imgFile; the result comes back as RESULT_CODE_PHOTO_CUT.
     */
    public void startPhotoZoom(Uri uri) {
        imgName = "nc_" + System.currentTimeMillis() + ".jpg";
        imgPath = ACSysUtil.getAppImgPath() + File.separator + imgName;
        imgFile = new File(imgPath);
        isDeal = false;
        LOG.debug(imgPath);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, Const.IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("noFaceDetection", true); // no face detection

        // Example: after startDialog(3, 2) both values differ from the sentinel, so a 3:2 ratio is
        // sent; with the defaults no ratio is imposed.
        if (ACUtil.isNotEquals(aspectX, Integer.MAX_VALUE) && ACUtil.isNotEquals(aspectY, Integer.MAX_VALUE)) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }

        if (ACUtil.isNotEquals(outputX, Integer.MAX_VALUE) && ACUtil.isNotEquals(outputY, Integer.MAX_VALUE)) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true); // 去黑边
        // With return-data false and output set, the crop writes to imgFile instead of putting a
        // bitmap into the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(imgFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, Const.RESULT_CODE_PHOTO_CUT);
    }
}
