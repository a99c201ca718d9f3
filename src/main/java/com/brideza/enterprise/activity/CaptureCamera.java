/*
 * Captures one photo with the system camera, crops it with uCrop, and hands the cropped result
 * back to whoever started this screen. onCreate reads the crop mode from the extras and launches
 * the camera only on first creation. onActivityResult then routes the camera result (request 1011)
 * into cropImage and the uCrop result back to the caller. captureUri is the state shared between
 * the two steps, so it is saved and restored in case the activity is recreated while another app
 * is in front.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brideza.enterprise.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CaptureCamera extends AppCompatActivity
{
    /**
     * Uri the camera writes the full photo to; cropImage later reads the same Uri, so it must
     * survive recreation through the instance-state methods below.
     */
    public Uri captureUri;
    /**
     * If both flags are set, squareCrop wins because cropImage tests it first; if neither is set,
     * the crop is fixed at 16:9.
     */
    public boolean squareCrop = false;
    public boolean freeCrop = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_camera);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            squareCrop = bundle.getBoolean("isSquare", false);
            freeCrop = bundle.getBoolean("isFree", false);
        }

        // On recreation the camera request is already pending, so launching again would open a
        // second camera.
        if (savedInstanceState == null) {
            launchCamera();
        }
    }

    public final void launchCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Stored in the field before sending so the result handler knows which file the camera
            // filled.
            captureUri = Global.getCardPhotoFileUri(this);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 1011 is the request code that onActivityResult matches to start cropping.
            startActivityForResult(cameraIntent, 1011);
        }
        catch (Exception e){
            Global.error(e);
        }
    }


    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        captureUri = savedInstanceState.getParcelable("capture_uri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capture_uri", captureUri);
    }

    public final void cropImage(@NonNull final Uri file) {
        try {
            // Every crop is written to the same "cropped" file in the cache directory, so each run
            // overwrites the previous output.
            UCrop uCrop = UCrop.of(file, Uri.fromFile(new File(getCacheDir(), "cropped")));

            if(squareCrop)
                uCrop.withAspectRatio(1, 1);
            else if(freeCrop){
                UCrop.Options uCropOptions = new UCrop.Options();
                uCropOptions.setFreeStyleCropEnabled(true);
                uCrop.withOptions(uCropOptions);
            }else
                uCrop.withAspectRatio(16, 9);
            // Output is capped at 1200x1200; the result comes back to this activity under
            // UCrop.REQUEST_CROP.
            uCrop.withMaxResultSize(1200, 1200).start(this);
        }catch (Exception ex){
            Global.error(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or crop falls through to finish() with no result set, so the caller
        // gets the default cancelled result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                cropImage(captureUri);
                // Returning keeps the activity open to receive the crop result.
                return;
            }

            if (data != null && requestCode == UCrop.REQUEST_CROP){
                // Reuses the launching intent so the caller's own extras come back together with
                // uCrop's output extras.
                Intent datas = getIntent();
                datas.putExtras(data);
                setResult(RESULT_OK, datas);
            }
        }
        finish();
    }

}
