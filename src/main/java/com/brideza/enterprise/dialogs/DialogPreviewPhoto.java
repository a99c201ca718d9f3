/*
 * Shows one photo full screen from a URL, a content Uri or a Bitmap, depending on which
 * constructor was used, with close, delete and save controls. onCreate runs findViews,
 * bindListeners and loadPhoto in that order. Listener classes reach this dialog through static
 * helpers: showDeleteConfirm sets up a DialogConfirm, savePhoto captures the displayed image, and
 * the stored DeleteClickListener and Uri are exposed to them.
 */
package com.brideza.enterprise.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.github.ybq.android.spinkit.SpinKitView;

import uk.co.senab.photoview.PhotoView;

import unnamed.PreviewPhotoDismissListener;
import unnamed.PreviewPhotoDeleteListener;
import unnamed.PreviewPhotoSaveListener;
import unnamed.PreviewPhotoConfirmListener;

public class DialogPreviewPhoto extends Dialog {

	public Context context;
	public DeleteClickListener deleteListener;
	
	public PhotoView photoView;
	public ImageView closeButton, deleteButton, saveButton;
	public SpinKitView loadingView;
	
	public String title = "", photoUrl = "", fileName = "";
	/**
	 * Each constructor fills only one of photoUrl, photoUri and photoBitmap; loadPhoto checks them
	 * in that order and uses the first one that is present.
	 */
	public Uri photoUri = null;
	public Bitmap photoBitmap = null;
	
	public DialogPreviewPhoto(Context c, String title, String photoUrl) {
		super(c);
		context = c;
		this.title = title;
		this.photoUrl = photoUrl;
	}

	public DialogPreviewPhoto(Context c, String title, Uri photoUri) {
		super(c);
		context = c;
		this.title = title;
		this.photoUri = photoUri;
	}
	
	public DialogPreviewPhoto(Context c, String title, Bitmap bitmap) {
		super(c);
		context = c;
		this.title = title;
		this.photoBitmap = bitmap;
	}

	// Accessors used by the listener classes
	public static void confirmDelete(DialogPreviewPhoto dialog) {
		dialog.showDeleteConfirm();
	}

	public static void save(DialogPreviewPhoto dialog) {
		dialog.savePhoto();
	}

	public static DeleteClickListener getDeleteListener(DialogPreviewPhoto dialog) {
		return dialog.deleteListener;
	}

	public static Uri getPhotoUri(DialogPreviewPhoto dialog) {
		return dialog.photoUri;
	}
	
	public final void showDeleteConfirm() {
    	// The context must be a FragmentActivity, or this cast throws ClassCastException.
    	DialogConfirm dialogFrag = new DialogConfirm((FragmentActivity) context);
		dialogFrag.setTitleText(R.string.delete_picture);
		dialogFrag.setMessageText(R.string.confirm_delete_picture);
    	dialogFrag.setYesText(context.getString(R.string.yes));
    	// The confirm listener gets this dialog so it can reach the delete listener and the Uri
    	// through the accessors.
    	dialogFrag.setYesClickListener(new PreviewPhotoConfirmListener(this));
    	dialogFrag.setNoText(context.getString(R.string.no));
	}
	
	// Assign all listeners
	public final void bindListeners() {
		closeButton.setOnClickListener(new PreviewPhotoDismissListener(this));
		deleteButton.setOnClickListener(new PreviewPhotoDeleteListener(this));
		saveButton.setOnClickListener(new PreviewPhotoSaveListener(this));
	}

	// Find views
	public final void findViews() {
		TextView titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(title);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		deleteButton = (ImageView) findViewById(R.id.btnDelete);
		saveButton = (ImageView) findViewById(R.id.btnSave);
		photoView = (PhotoView) findViewById(R.id.image_view_photo);
		loadingView = (SpinKitView) findViewById(R.id.spin_kit);
	}

	public final void loadPhoto() {
		// The spinner starts hidden; Global.loadPhoto receives it for the URL case.
		loadingView.setVisibility(View.GONE);
		// The delete button is hidden for every source.
		deleteButton.setVisibility(View.GONE);
		
		if (Global.isDataExist(photoUrl)) {
		    // The file name is the text between the first and the second "&name="; for example,
		    // "x?id=7&name=a.jpg" gives "a.jpg". Otherwise it stays empty.
		    if (photoUrl.contains("&name=")) {
		    	String[] temp = photoUrl.split("&name=");
		    	fileName = temp[1];
		    }
	    	Global.loadPhoto(context, photoUrl, photoView, loadingView);
		} else if (photoUri != null) {
			photoView.setImageURI(photoUri);
		} else if (photoBitmap != null) {
			photoView.setImageBitmap(photoBitmap);
		}
	}
	
	public final void savePhoto() {
		// Does nothing while the spinner is visible.
		if (loadingView.getVisibility() != View.GONE) return;
	    // Enabling the drawing cache and building it captures what the PhotoView currently draws,
	    // including its zoom, rather than the source image.
	    photoView.setDrawingCacheEnabled(true);
	    photoView.buildDrawingCache();
	    Bitmap bitmap = photoView.getDrawingCache();
	    
	    // fileName is empty for Uri and Bitmap sources and for URLs without "&name=".
	    ChatHelper.saveImageGetUri(context, bitmap, fileName);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_preview_photo);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			setCancelable(true);
			
			findViews();
			bindListeners();
			loadPhoto();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public void setDeleteClickListener(DeleteClickListener listener) {
		this.deleteListener = listener;
	}
	
    public interface DeleteClickListener
    {
      public void buttonClicked(Uri uri);
    }
}
