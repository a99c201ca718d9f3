/*
 * Renders any of the four profile-setup steps with a single inflated layout. loadResources hides
 * every step container and shows only the one for type, with its colour. Views are created once
 * and reused while the host activity changes type, so values typed in the text fields for company,
 * job title, phone, website and address stay put. The picture comes from the camera
 * (CaptureCamera) or from the gallery through a square UCrop crop, and the address comes from
 * Places autocomplete. onActivityResult dispatches these by request code into photoData and
 * address. getUpdateData merges the form with the stored UserInfo into the profile JSON.
 */
package com.brideza.enterprise.tutorial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.CaptureCamera;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ObjectCreator;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserInfo;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import unnamed.PhotoMenuItemClickListener;
import unnamed.ProPicClickListener;
import unnamed.ProfileImageLongClickListener;
import unnamed.ProfileSetupPlaceClickListener;
import unnamed.AddressFieldClickListener;
import unnamed.FacebookLoginCallback;
import unnamed.ConnectFacebookClickListener;

public class ProfileSetupFragment extends Fragment {

    /**
     * Step identifiers, compared with equals here and by ProfileSetupActivity.
     */
    public static final String TYPE_ORG ="ORGANIZATION";
    public static final String TYPE_PICTURE ="PICTURE";
    public static final String TYPE_CONTACT ="CONTACT";
    public static final String TYPE_SOCIAL ="SOCIAL";

    public static final String TAG= ProfileSetupFragment.class.getSimpleName();

    /**
     * Prefixes prefilled into the social fields. getUpdateData sends "" for a field still equal to
     * its prefix. For example, "twitter.com/" becomes "", while "twitter.com/abc" is sent
     * unchanged.
     */
    public static  final String S_TWITTER="twitter.com/";
    public static  final String S_FACEBOOK="facebook.com/";
    public static  final String S_LINKEDIN="linkedin.com/";
    public static  final String S_YOUTUBE="youtube.com/user/";
    public static  final String S_PINTEREST="pinterest.com/";

    /**
     * Permission request codes, matched again in onRequestPermissionsResult.
     */
    public final int cameraRequestCode =125;
    public final int storageRequestCode =124;

    /**
     * Starts as "" from the constructor and is replaced from the "TYPE" argument in onCreate.
     * After that, setType changes it.
     */
    public String type;
    public TextView descriptionText, fullNameText;
    public RoundedImageView proPic;

    public LinearLayout pictureContainer, organizationContainer, contactContainer, addressButton;
    public ScrollView socialContainer;
    public RelativeLayout signUpBack;

    public EditText editCompanyName, editJobTitle, editPhone, editAddress, editWebSite;
    public EditText editFacebook, editTwitter, editLinkedIn, editYouTube, editPinterest;
    public EditText editSkype, editWhatsApp;

    public LoginButton loginButton;
    public LinearLayout connectFacebookLayout;

    /**
     * Stays an empty UserAddress until a place is picked, and is sent as-is in getUpdateData.
     */
    public UserAddress address = new UserAddress();
    /**
     * Encoded picture sent with the profile. It stays "" until a camera or crop result is applied.
     * showPopupMenu checks it to decide whether the remove item appears.
     */
    public String photoData="";

    public CallbackManager callbackManager;


    public ProfileSetupFragment() {
        // Required empty public constructor
        this.type="";
    }

    public static RoundedImageView getProPic(ProfileSetupFragment fragment){
        return fragment.proPic;
    }

    /**
     * Returns its argument unchanged after storing it.
     */
    public static String setPhotoData(ProfileSetupFragment fragment, String photoData){
        fragment.photoData=photoData;
        return photoData;
    }

    public static void openPopupMenu(ProfileSetupFragment fragment, View view){
        fragment.showPopupMenu(view);
    }

    public static LoginButton getLoginButton(ProfileSetupFragment fragment){
        return fragment.loginButton;
    }

    public static void requestCamera(ProfileSetupFragment fragment){
        fragment.checkCameraPermission();
    }

    public static void requestImagePick(ProfileSetupFragment fragment){
        fragment.pickImage();
    }

    public static RoundedImageView proPicOf(ProfileSetupFragment fragment) {
        return fragment.proPic;
    }

    /**
     * The type is stored in the arguments under "TYPE", which onCreate reads back.
     */
    public static ProfileSetupFragment newInstance(String type) {
        ProfileSetupFragment signUpFragment = new ProfileSetupFragment();
        Bundle bundle=new Bundle();
        bundle.putString("TYPE", type);
        signUpFragment.setArguments(bundle);

        return signUpFragment;
    }

    //+++++++++++++ Override Methods +++++++++++++
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type=getArguments().getString("TYPE");
        }

        // Must exist before onCreateView, because setListeners registers loginButton with it and
        // onActivityResult forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_profile_setup, container, false);

        // findViews must run first, because setListeners and loadResources dereference the view
        // fields it assigns.
        try{
            findViews(view);
            setListeners();
            loadResources();
        }catch (Exception ex){
            Global.error(ex);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the Facebook callbackManager first, whatever its code, and only
        // then to this fragment's own codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if(resultCode== Activity.RESULT_OK){
            // A successful result with a null intent is dropped for every code, including the
            // camera's 111.
            if(data==null)return;
            switch (requestCode){
                // The crop result and launchCamera's code 111 are handled the same way.
                // applyCroppedImage reads the image URI through UCrop.getOutput.
                case UCrop.REQUEST_CROP:
                    applyCroppedImage(data);
                    break;
                case 111:
                    applyCroppedImage(data);
                    break;

                // Code 1017 comes from the gallery pick. The chosen image is sent to cropping, and
                // the crop result returns here as REQUEST_CROP.
                case 1017: //Browse
                    startCrop(data.getData());
                    break;

                // Code 19 comes from findPlace. The field shows the place name, and address is
                // rebuilt from the full Place.
                case 19:
                    Place place=PlaceAutocomplete.getPlace(getActivity(), data);
                    editAddress.setText(place.getName());
                    address=new UserAddress(place);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // On a grant, the action that was waiting for the permission runs. An empty
            // grantResults, as when the dialog is cancelled, counts as denied and shows a toast.
            case cameraRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    Toast.makeText(getActivity(), "CAMERA Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1017);
                } else {
                    Toast.makeText(getActivity(), "WRITE_EXTERNAL_STORAGE Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //------------- Override Methods -------------

    //+++++++++++++ My Methods +++++++++++++

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each call also resets shared views. It hides the Facebook login views and rewrites the five
     * social fields with their prefixes, replacing whatever they held.
     */
    public void loadResources() {
        fullNameText.setText(Global.getUserInfo(getActivity()).display_name);

        loginButton.setVisibility(View.GONE);
        connectFacebookLayout.setVisibility(View.GONE);

        editFacebook.setText(S_FACEBOOK);
        editTwitter.setText(S_TWITTER);
        editYouTube.setText(S_YOUTUBE);
        editLinkedIn.setText(S_LINKEDIN);
        editPinterest.setText(S_PINTEREST);

        // Every container is hidden before the matching one is shown. ORGANIZATION and CONTACT
        // keep the description visible with text. PICTURE and SOCIAL fall through to hide it. An
        // unknown type returns with all containers hidden.
        pictureContainer.setVisibility(View.GONE);
        organizationContainer.setVisibility(View.GONE);
        contactContainer.setVisibility(View.GONE);
        socialContainer.setVisibility(View.GONE);
        descriptionText.setVisibility(View.VISIBLE);

        if(type.equals(TYPE_PICTURE)){
            signUpBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_orange));
            pictureContainer.setVisibility(View.VISIBLE);
        }
        else if(type.equals(TYPE_ORG)){
            signUpBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_blue));

            organizationContainer.setVisibility(View.VISIBLE);
            descriptionText.setText("Fill out the fields above to complete your profile. All fields are optional.");
            return;
        }
        else if(type.equals(TYPE_CONTACT)){
            signUpBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_cyan));

            contactContainer.setVisibility(View.VISIBLE);
            descriptionText.setText("Fill out the fields above to complete your profile. All fields are optional.");
            return;
        }
        else if(type.equals(TYPE_SOCIAL)){
            signUpBack.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.elify_green));

            socialContainer.setVisibility(View.VISIBLE);
        }
        else return;

        descriptionText.setVisibility(View.GONE);
    }

    public void findPlace(){
        try{

            // The builder's zzg call receives the current address text, and the picker reports
            // back under code 19. Play services exceptions go to Global.error, and no picker
            // opens.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .zzg(editAddress.getText().toString())
                    .build(getActivity());
            startActivityForResult(intent, 19);

        }catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ex){
            Global.error(ex);
        }
    }

    /**
     * Email and the personal fields come from stored UserInfo. Pinterest, Skype and WhatsApp are
     * not read, and the address goes as the UserAddress object rather than the field text.
     */
    public String getUpdateData(){
        UserInfo userInfo=Global.getUserInfo(getActivity());

        String webSite=editWebSite.getText().toString();
        // A field still equal to its prefix counts as empty. For example, "facebook.com/" alone is
        // sent as "".
        String facebook=(editFacebook.getText().toString().equals(S_FACEBOOK))?"":editFacebook.getText().toString();
        String twitter=(editTwitter.getText().toString().equals(S_TWITTER))?"":editTwitter.getText().toString();
        String linkedIn=(editLinkedIn.getText().toString().equals(S_LINKEDIN))?"":editLinkedIn.getText().toString();
        String youTube=(editYouTube.getText().toString().equals(S_YOUTUBE))?"":editYouTube.getText().toString();

        String cellPhone=editPhone.getText().toString();
        String email=userInfo.email;

        // Name, time zone, birthday, gender and email come from stored user info. Company, job
        // title, phone, website, social links, address and the picture (photoData) come from this
        // form.
        return ObjectCreator.getProfileJson(userInfo.first_name, userInfo.last_name, "1", editCompanyName.getText().toString(), editJobTitle.getText().toString(),
                userInfo.timezone_value, userInfo.birthday, userInfo.gender, webSite, facebook, twitter, linkedIn, youTube, cellPhone, email, photoData, address);
    }

    public final void findViews(View view){
        signUpBack=(RelativeLayout) view.findViewById(R.id.sign_up_back);
        fullNameText=(TextView) view.findViewById(R.id.txt_full_name);
        pictureContainer=(LinearLayout) view.findViewById(R.id.pictureContainer);
        proPic =(RoundedImageView) view.findViewById(R.id.add_pro_pic);

        organizationContainer=(LinearLayout) view.findViewById(R.id.organizationContainer);
        editCompanyName=(EditText) view.findViewById(R.id.editCompanyName);
        editJobTitle=(EditText) view.findViewById(R.id.editJobTitle);

        contactContainer=(LinearLayout) view.findViewById(R.id.contactContainer);
        editPhone=(EditText) view.findViewById(R.id.editPhone);
        addressButton=(LinearLayout) view.findViewById(R.id.btn_address);
        editAddress=(EditText) view.findViewById(R.id.editAddress);
        editWebSite=(EditText) view.findViewById(R.id.editWebSite);

        socialContainer=(ScrollView) view.findViewById(R.id.socialContainer);
        loginButton =(LoginButton) view.findViewById(R.id.login_button);
        // Binding the button to this fragment makes login results arrive in this fragment's
        // onActivityResult, which forwards them to callbackManager.
        loginButton.setReadPermissions("email");
        loginButton.setFragment(this);
        connectFacebookLayout=(LinearLayout) view.findViewById(R.id.connect_fb);
        editFacebook=(EditText) view.findViewById(R.id.editFacebook);
        editTwitter=(EditText) view.findViewById(R.id.editTwitter);
        editYouTube=(EditText) view.findViewById(R.id.editYouTube);
        editLinkedIn=(EditText) view.findViewById(R.id.editLinkedIn);
        editPinterest=(EditText) view.findViewById(R.id.editPinterest);

        editSkype=(EditText) view.findViewById(R.id.editSkype);
        editWhatsApp=(EditText) view.findViewById(R.id.editWhatsApp);

        descriptionText=(TextView) view.findViewById(R.id.txtDesc);
    }

    public final void setListeners(){
        proPic.setOnClickListener(new ProPicClickListener(this));
        proPic.setOnLongClickListener(new ProfileImageLongClickListener(this));

        addressButton.setOnClickListener(new ProfileSetupPlaceClickListener(this));
        editAddress.setOnClickListener(new AddressFieldClickListener(this));

        // Connects loginButton to callbackManager. That link is why onActivityResult must forward
        // results to callbackManager.
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        connectFacebookLayout.setOnClickListener(new ConnectFacebookClickListener(this));
    }

    public final void pickImage(){
        // Without the storage permission, the same request is made whichever way the rationale
        // check goes. The method then returns, and onRequestPermissionsResult opens the picker if
        // the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }else{
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }
            return;
        }

        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1017);
    }

    public final void startCrop(@NonNull Uri uri) {
        try{
            // The crop always writes to the same "cropped" file in the cache directory,
            // overwriting the previous one. Output is square (1:1) and at most 1200×1200. Starting
            // it with this fragment sends REQUEST_CROP back here.
            String destinationFileName= "cropped";
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getActivity().getCacheDir(), destinationFileName)));
            uCrop = uCrop.withAspectRatio(1, 1);
            uCrop = uCrop.withMaxResultSize(1200, 1200);
            uCrop.start(getActivity(), this);
        }catch (Exception ex){
            Global.error(ex);
        }

    }

    public final void applyCroppedImage(Intent data){
        // ImageView.setImageURI skips reloading when given the URI it already holds, and every
        // crop reuses the same file URI. Clearing the drawable first forces the new crop to load.
        proPic.setImageDrawable(null);
        proPic.setImageURI(UCrop.getOutput(data));

        // The cast relies on RoundedImageView wrapping its image in a RoundedDrawable. The source
        // bitmap is encoded into photoData by Global.getImageToEncode.
        Bitmap bitmap= ((RoundedDrawable)proPic.getDrawable()).getSourceBitmap();
        photoData=Global.getImageToEncode(bitmap);
    }

    public final void launchCamera(){
        Intent intent = new Intent(getActivity(), CaptureCamera.class);
        // Asks CaptureCamera for a square picture. The result returns under code 111.
        intent.putExtra("isSquare", true);
        startActivityForResult(intent , 111);
    }

    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // As in pickImage, the camera permission is requested either way. Once granted,
            // onRequestPermissionsResult calls launchCamera.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            }else{
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            }
            return;
        }

        launchCamera();
    }

    public final void showPopupMenu(View v) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        PopupMenu popup = new PopupMenu(ctw, v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_new_photo, popup.getMenu());

        // The remove option is shown only when photoData holds data, as judged by
        // Global.isDataExist.
        if(!Global.isDataExist(photoData))popup.getMenu().findItem(R.id.action_remove).setVisible(false);

        popup.show();

        // Setting the listener after show still works, because item clicks can only arrive later.
        popup.setOnMenuItemClickListener(new PhotoMenuItemClickListener(this));
    }
    //------------- My Methods -------------
}
