/*
 * Saves a bitmap as a JPEG at quality 85 in the folderPath directory under external storage, named
 * prefix_yyyyMMdd_HHmmss.jpg. It then asks the media scanner to index the file and shows a success
 * dialog. If writing fails, the partial file is deleted and an error toast is shown.
 */
package com.brideza.enterprise.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.MediaScanCompletedListener;

public class SaveImageFile {
	public FragmentActivity activity;

	public String folderPath = "/Contoso_QR";
	public String fileNamePrefix = "Contoso";

	public void SaveImage(FragmentActivity activity, Bitmap bmp, String prefix) {
		this.activity = activity;

		// An empty prefix keeps the current one, which after an earlier call on the same object
		// may be that call's prefix rather than the default.
		if(prefix.length() > 0) {
			fileNamePrefix = prefix;
		}

		File fsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folderPath);
		String timestamp = getTimestamp();

		if(!fsDir.exists())
			fsDir.mkdirs();

		// Names change only once per second, so two saves in the same second write to the same
		// file and the second overwrites the first.
		File imageFile = new File(fsDir, fileNamePrefix + "_" + timestamp + ".jpg");
		try {
			try (FileOutputStream fos = new FileOutputStream(imageFile)) {
				bmp.compress(Bitmap.CompressFormat.JPEG, 85, fos);
				fos.flush();
			}

			scanSavedFile(imageFile);

			showSuccessDialog();
		} catch (IOException e) {
			// A folder that mkdirs could not create also ends up here, because opening the stream
			// then throws.
			imageFile.delete();
			showErrorToast();
		}
	}

	public final void showSuccessDialog() {
		GlobalDialogs.showErrorDialog(activity, R.string.success_saved_qr_image, true);
	}

	public final void scanSavedFile(File imageFile) {
		MediaScannerConnection.scanFile(
				activity,
				new String[]{imageFile.toString()},
				null,
				new MediaScanCompletedListener(this)
		);
	}

	public final void showErrorToast() {
		Toast.makeText(activity, R.string.error_saved_qr_image, Toast.LENGTH_SHORT).show();
	}

	public final String getTimestamp() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
		return formatter.format(calendar.getTime());
	}
}
