/*
 * Feeds a ViewPager with one page per business card photo. A page shows a Base64 image decoded
 * directly, or an image loaded by a key built from its path and creation time; otherwise the
 * remove button is hidden. The three constructors bind the adapter to an activity, to a fragment,
 * or to read-only mode, and the static getters let listener classes reach whichever host was set.
 * In read-only mode a tap opens a preview with the key. Otherwise the photo and remove button get
 * listeners that receive the photo view, whose tag holds its page position.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.AddContactFragment;
import com.brideza.enterprise.model.InfoCardPhotos;

import java.util.Date;
import java.util.List;

import unnamed.BusinessCardPhotoClickListener;
import unnamed.PhotoDeleteListener;
import unnamed.PhotoPreviewClickListener;

public class BusinessCardPhotosAdapter extends PagerAdapter
{
  public Context context;
  public LayoutInflater inflater;

  public AddNewContact addNewContactActivity = null;
  public AddContactFragment addContactFragment = null;

  /**
   * Kept by reference from the constructors and setData, with no copy.
   */
  public List<InfoCardPhotos> photos;
  public boolean readOnly = false;

  public BusinessCardPhotosAdapter(Context context, List<InfoCardPhotos> photos, AddNewContact activity) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.photos = photos;
    addNewContactActivity = activity;
  }

  public BusinessCardPhotosAdapter(Context context, List<InfoCardPhotos> photos, AddContactFragment fragment) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.photos = photos;
    addContactFragment = fragment;
  }

  public BusinessCardPhotosAdapter(Context context, List<InfoCardPhotos> photos, boolean readOnly) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.photos = photos;
    this.readOnly = readOnly;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
    // Each page's key object is the page view returned by instantiateItem.
    return view == obj;
  }

  @Override
  public int getCount() {
    return photos.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
    // notifyDataSetChanged. This is what lets setData refresh images and position tags.
    return POSITION_NONE;
  }

  @Override
  @NonNull
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View view = inflater.inflate(R.layout.layout_business_card_photos, container, false);
    ImageView photo = view.findViewById(R.id.image_card_photo);
    ImageButton btnRemove = view.findViewById(R.id.btn_remove_photo);

    InfoCardPhotos infoCardPhotos = photos.get(position);
    // Listeners read this tag to find which photo the page shows.
    photo.setTag(R.string.tag_position, position);
    btnRemove.setVisibility(View.VISIBLE);

    // The key is set only in the path branch; for Base64 or missing photos it stays empty.
    String key = "";
    if (Global.isDataExist(infoCardPhotos.getPic_Base64()))
      photo.setImageBitmap(Global.getBase64toBitmap(infoCardPhotos.getPic_Base64()));
    else if (Global.isDataExist(infoCardPhotos.getCard_img_path())) {
      // Example: a photo whose path is P and whose create_date parses to T milliseconds gets the
      // key "P_T".
      Date date = Global.getStrToDate("yyyy-MM-dd HH:mm:ss", infoCardPhotos.getCreate_date());
      key = infoCardPhotos.getCard_img_path() + "_" + date.getTime();
      Global.loadPhoto(context, key, photo, R.drawable.ic_loading);
    } else
      btnRemove.setVisibility(View.INVISIBLE);

    // Read-only mode hides the remove button even when a photo exists, and wires only a preview
    // tap.
    if (readOnly) {
      btnRemove.setVisibility(View.INVISIBLE);
      photo.setOnClickListener(new PhotoPreviewClickListener(this, key));
    } else {
      photo.setOnClickListener(new BusinessCardPhotoClickListener(this, photo));
      btnRemove.setOnClickListener(new PhotoDeleteListener(this, photo));
    }

    // Adds the page to the container and returns the same view, which isViewFromObject compares
    // against.
    container.addView(view, 0);
    return view;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
    // Removes the view that instantiateItem returned for this position.
    container.removeView((View) obj);
  }

  public void setData(List<InfoCardPhotos> photos) {
    // Replaces the list reference; POSITION_NONE then forces every page to be rebuilt.
    this.photos = photos;
    notifyDataSetChanged();
  }

  public static AddNewContact getActivity(BusinessCardPhotosAdapter adapter) { return adapter.addNewContactActivity; }

  public static AddContactFragment getFragment(BusinessCardPhotosAdapter adapter) { return adapter.addContactFragment; }

  public static Context getContext(BusinessCardPhotosAdapter adapter) { return adapter.context; }
}
