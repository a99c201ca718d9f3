/*
 * Shows a user profile. onCreateView binds the layout's views, attaches click listeners and starts
 * fetchProfile, which sends a GET to the profile URL with a ProfileFetchListener that holds this
 * fragment. loadLocalProfile reads the stored profile through Global.getUserInfo into userInfo and
 * renders it with showProfile. showProfile also refreshes the phones, emails and addresses lists
 * from Global.getUserInfoAll. The listener classes call back through the static helpers to open
 * the edit screen (request code 13), the picture upload screen (request code 11), the address
 * dialog or a URL, and onActivityResult handles those two codes.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.activity.UploadProfilePicture;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyProfileAddressListener;
import unnamed.ProfileFetchListener;
import unnamed.EditProfileClickListener;
import unnamed.ProfilePicClickListener;
import unnamed.PhoneListClickListener;
import unnamed.EmailListClickListener;
import unnamed.WebsiteClickListener;
import unnamed.AddressClickListener;
import unnamed.FacebookClickListener;
import unnamed.TwitterClickListener;
import unnamed.LinkedInClickListener;

public class MyProfileFragment extends Fragment {

    /**
     * Stays null until loadLocalProfile runs. openUploadPicture and the request-code-11 branch of
     * onActivityResult both dereference it, so they depend on a profile having been loaded first.
     */
    public UserInfo userInfo = null;
    /**
     * showProfile replaces these three lists on each call, using the lists from
     * Global.getUserInfoAll or a fresh empty list when that value is null or empty. After a
     * render, getPhones, getEmails and getAddresses therefore return either data or an empty list.
     */
    public List<UserPhone> phones = new ArrayList<UserPhone>();
    public List<UserEmail> emails = new ArrayList<UserEmail>();
    public List<UserAddress> addresses = new ArrayList<UserAddress>();

    /**************************
     *** BINDING UI COMPONENT
     ***************************/
    public ImageButton editButton;

    //main layout
    public FrameLayout profilePicLayout;
    public RoundedImageView profilePic;
    public TextView profilePicText;
    public TextView userNameTitle;
    public TextView jobTitle;
    public TextView createDate;

    //company
    public LinearLayout companyLayout;
    public TextView companyText;

    //phone
    public LinearLayout phoneLayout;
    public TextView phoneTitle;
    public TextView phoneText;

    //email
    public LinearLayout emailLayout;
    public TextView emailTitle;
    public TextView emailText;

    //website
    public LinearLayout websiteLayout;
    public TextView websiteText;

    //address
    public LinearLayout addressLayout;
    public TextView addressTitle;
    public TextView addressText;

    //social media
    public ImageButton facebookButton;
    public ImageButton twitterButton;
    public ImageButton linkedInButton;
    public LinearLayout youtubeLayout;
    public TextView youtubeText;

    //gender
    public LinearLayout genderLayout;
    public TextView genderText;

    //birthday
    public LinearLayout birthdayLayout;
    public TextView birthdayText;

    //Privacy
    public TextView privacyText;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; no
     * state is set here.
     */
    public MyProfileFragment() {
        // Required empty public constructor
    }

    //accessors used by the listener classes
    public static void callOpenUpdateProfile(MyProfileFragment fragment) {
        fragment.openUpdateProfile();
    }

    public static void callOpenUrl(MyProfileFragment fragment, String url) {
        fragment.openUrl(url);
    }

    public static void callOpenUploadPicture(MyProfileFragment fragment) {
        fragment.openUploadPicture();
    }

    public static List<UserPhone> getPhones(MyProfileFragment fragment) {
        return fragment.phones;
    }

    public static List getEmails(MyProfileFragment fragment) {
        return fragment.emails;
    }

    public static TextView getWebsiteText(MyProfileFragment fragment) {
        return fragment.websiteText;
    }

    public static List getAddresses(MyProfileFragment fragment) {
        return fragment.addresses;
    }

    public static void callShowAddressDialog(MyProfileFragment fragment) {
        fragment.showAddressDialog();
    }

    public static UserInfo getUserInfo(MyProfileFragment fragment) {
        return fragment.userInfo;
    }

    public static void callLoadLocalProfile(MyProfileFragment fragment) {
        fragment.loadLocalProfile();
    }

    /**
     * Has the same effect as callOpenUrl: it delegates to openUrl, which does nothing for a url
     * that Global.isDataExist rejects.
     */
    public static void openWebsite(MyProfileFragment fragment, String url) {
        fragment.openUrl(url);
    }

    /******************************
     * FRAGMENT START :  START
    ********************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);

        // Order matters: setClickListeners needs the views found by bindViews, and loadResources
        // starts the network fetch only after both. An exception here is logged by Global.error,
        // and the inflated view is still returned, possibly without listeners.
        try{
            bindViews(view);
            setClickListeners();
            loadResources();
        }
        catch(Exception e){
            Global.error(e);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled upload or edit leaves the shown profile
        // unchanged.
        if(resultCode == Activity.RESULT_OK) {
            // 11 matches the request code in openUploadPicture. The RES_IMAGE extra becomes the
            // new avatar_img, and the text currently in profilePicText is passed to
            // Global.setAvatarImage as the image name argument.
            if (requestCode == 11) {

                String displayIcon = data.getStringExtra("RES_IMAGE");
                userInfo.avatar_img = displayIcon;

                String imageName = profilePicText.getText().toString();
                Global.setAvatarImage(getActivity(), displayIcon, profilePic, imageName, profilePicText);
            }
            else if(requestCode == 13){
               //Fetch again profile for updated profile info
               fetchProfile();
            }
        }
    }
    /******************************
     * FRAGMENT START :  END
     ********************************/


    /********************************
     * BINDING VIEW : START
     ********************************/
    public final void bindViews(View view){

        // Every id looked up here must exist in fragment_my_profile. A missing id leaves its field
        // null, and the later setText or setVisibility call on it throws inside the callers' try
        // blocks.
        editButton = view.findViewById(R.id.btnEditPro);

        //Main Layout
        profilePicLayout = view.findViewById(R.id.layoutUserProPic);
        profilePic = view.findViewById(R.id.imgUserProPic);
        profilePicText = view.findViewById(R.id.txtUserProPic);
        userNameTitle = view.findViewById(R.id.txtUserNameTitle);
        jobTitle =  view.findViewById(R.id.txtJobTitle);
        createDate = view.findViewById(R.id.txtCreateDate);

        //Company
        companyLayout = view.findViewById(R.id.linearCompany);
        companyText =  view.findViewById(R.id.txtCompany);

        //Phone
        phoneLayout = view.findViewById(R.id.linearPhone);
        phoneTitle = view.findViewById(R.id.txtPhoneTitle);
        phoneText = view.findViewById(R.id.txtPhone);

        //Email
        emailLayout = view.findViewById(R.id.linearEmail);
        emailTitle = view.findViewById(R.id.txtEmailTitle);
        emailText =  view.findViewById(R.id.txtEmail);

        //Website
        websiteLayout =  view.findViewById(R.id.linearWebSite);
        websiteText =  view.findViewById(R.id.txtWebSite);

        //Address
        addressLayout = view.findViewById(R.id.linearAddress);
        addressTitle = view.findViewById(R.id.txtAddressTitle);
        addressText = view.findViewById(R.id.txtAddress);

        //Social media
        facebookButton =  view.findViewById(R.id.btnFaceBook);
        twitterButton =  view.findViewById(R.id.btnTwitter);
        linkedInButton =  view.findViewById(R.id.btnLinkedIn);
        youtubeLayout = view.findViewById(R.id.linearYouTube);
        youtubeText = view.findViewById(R.id.txtYouTube);

        //Gender
        genderLayout = view.findViewById(R.id.linearGender);
        genderText = view.findViewById(R.id.txtGender);

        //birthday
        birthdayLayout =  view.findViewById(R.id.linearBirthday);
        birthdayText = view.findViewById(R.id.txtBirthday);

        //Privacy
        privacyText =  view.findViewById(R.id.txtPrivacy);

    }
    /*****************************
     * VIEW BIND : END
     *****************************/

    /****************************
     * LOAD GLOBAL RESOURCES
     ****************************/
    public final void loadResources(){
        //Fetch server profile for update profile
        fetchProfile();
    }

    /**
     * Renders the given userInfo section by section inside a single try. An exception in any
     * section stops all later sections from updating and is only logged by Global.error. Examples
     * are a created_date shorter than four characters or a null is_private.
     */
    public final void showProfile(UserInfo userInfo){
        try {

            //set profile image
            Global.setAvatarImage(getActivity(), userInfo.avatar_img, profilePic, userInfo.display_icon, profilePicText);

            //username title
            userNameTitle.setText(userInfo.display_name);

            //job title
            jobTitle.setVisibility(View.VISIBLE);
            // Visibility is reset to VISIBLE first, so a view hidden by an earlier render
            // reappears when the new profile has a job title.
            if (Global.isDataExist(userInfo.job_title)) {
                jobTitle.setText(userInfo.job_title);
            } else {
                jobTitle.setVisibility(View.GONE);
            }

            //member since
            String memberSince = getString(R.string.since) + " " + userInfo.created_date.substring(0, 4);
            // memberSince is the since string, a space, and the first four characters of
            // created_date.
            createDate.setText(memberSince);

            //company
            if (Global.isDataExist(userInfo.company_name)) {
                companyLayout.setVisibility(View.VISIBLE);
                companyText.setText(userInfo.company_name);
            } else {
                companyLayout.setVisibility(View.GONE);
            }

            //load phone
            phones = Global.getUserInfoAll(getActivity()).phones;
            // Example: with three phones, the title becomes the phone string followed by " +2"
            // (size minus one), and phoneText shows only the first entry's number.
            if (phones != null && phones.size() > 0) {
                phoneLayout.setVisibility(View.VISIBLE);

                //phone title
                if(phones.size() > 1){
                    String phoneTitleText = getString(R.string.phone) + " +" + (phones.size()-1);
                    phoneTitle.setText(phoneTitleText);
                }
                else{
                    phoneTitle.setText(R.string.phone);
                }

                //phone text
                phoneText.setText(phones.get(0).phone);
            } else {
                // A null or empty result is swapped for a new empty list, so after this render
                // getPhones does not hand out null.
                phones = new ArrayList<UserPhone>();
                phoneLayout.setVisibility(View.GONE);
            }

            //load email
            emails = Global.getUserInfoAll(getActivity()).emails;
            // Follows the same pattern as phones. The title count is size minus one, only the
            // first email is shown, and a null or empty list becomes an empty one with the row
            // hidden.
            if (emails != null && emails.size() > 0) {
                emailLayout.setVisibility(View.VISIBLE);

                //email title
                if(emails.size() > 1){
                    String emailTitleText = getString(R.string.email) + " +" + (emails.size()-1);
                    emailTitle.setText(emailTitleText);
                }
                else{
                    emailTitle.setText(R.string.email);
                }

                //email text
                emailText.setText(emails.get(0).email);
            } else {
                emails = new ArrayList<UserEmail>();
                emailLayout.setVisibility(View.GONE);
            }

            //load website
            websiteLayout.setVisibility(View.GONE);
            if(Global.isDataExist(userInfo.website)){
                websiteLayout.setVisibility(View.VISIBLE);
                websiteText.setText(userInfo.website);
            }

            //load address
            addresses = Global.getUserInfoAll(getActivity()).address;
            // The title count covers all addresses, but the text checks only the first entry,
            // preferring name and then formatted_address. If the first entry has neither, the
            // whole row is hidden even when later entries have text.
            if (addresses != null && addresses.size() > 0) {
                addressLayout.setVisibility(View.VISIBLE);

                //address title
                if(addresses.size() > 1){
                    String addressTitleText = getString(R.string.address) + " +" +(addresses.size()-1);
                    addressTitle.setText(addressTitleText);
                }
                else{
                    addressTitle.setText(R.string.address);
                }

                //address text
                if(Global.isDataExist(addresses.get(0).name)) {
                    addressText.setText(addresses.get(0).name);
                }
                else if(Global.isDataExist(addresses.get(0).formatted_address)){
                    addressText.setText(addresses.get(0).formatted_address);
                }
                else{
                    addressLayout.setVisibility(View.GONE);
                }

            } else {
                addresses = new ArrayList<UserAddress>();
                addressLayout.setVisibility(View.GONE);
            }

            //load social media
            facebookButton.setVisibility(View.GONE);
            twitterButton.setVisibility(View.GONE);
            linkedInButton.setVisibility(View.GONE);
            // All three buttons are hidden first, and each one is shown again only when its URL
            // passes Global.isDataExist.
            if( Global.isDataExist(userInfo.facebook_url)){
                facebookButton.setVisibility(View.VISIBLE);
            }

            if( Global.isDataExist(userInfo.twitter_url)){
                twitterButton.setVisibility(View.VISIBLE);
            }

            if( Global.isDataExist(userInfo.linkedin_url)){
                linkedInButton.setVisibility(View.VISIBLE);
            }

            //birthday
            birthdayLayout.setVisibility(View.GONE);
            birthdayText.setText("");
            // The birthday value is joined with "/" and Global.getCurrentYear() before formatting.
            // The "MMMM d" pattern then shows the full month name and the day, without a year.
            if(Global.isDataExist(userInfo.birthday)){
                birthdayLayout.setVisibility(View.VISIBLE);
                String bday = userInfo.birthday + "/" + Global.getCurrentYear();
                birthdayText.setText(Global.getDateInSpecificFormat(bday, "MMMM d"));
            }

            //youtube
            if(Global.isDataExist(userInfo.youtube_id)){
                youtubeLayout.setVisibility(View.VISIBLE);
                youtubeText.setText(userInfo.youtube_id);
            }
            else{
                youtubeLayout.setVisibility(View.GONE);
            }

            //gender
            if(Global.isDataExist(userInfo.gender)){
                genderLayout.setVisibility(View.VISIBLE);
                // Any gender value other than exactly "male" (case-sensitive) is shown as female.
                if(userInfo.gender.equals("male")){
                    genderText.setText(R.string.male);
                }
                else {
                    genderText.setText(R.string.female);
                }
            }
            else{
                genderLayout.setVisibility(View.GONE);
            }

            //privacy
            if(userInfo.is_private.equals("1")){
                // Only the exact string "1" counts as private; any other value, such as "0", shows
                // public.
                privacyText.setText(R.string.private_);
            }
            else {
                privacyText.setText(R.string.public_);
            }
        }
        catch(Exception ex){
            Global.error(ex);
        }
    }

    /*****************************
     * CLICK LISTENER : START
     *****************************/
    public final void setClickListeners(){

        //Edit profile
        editButton.setOnClickListener(new EditProfileClickListener(this));

        //Upload profile picture
        profilePicLayout.setOnClickListener(new ProfilePicClickListener(this));

        //load phone
        phoneLayout.setOnClickListener(new PhoneListClickListener(this));

        //load email
        emailLayout.setOnClickListener(new EmailListClickListener(this));

        //load website
        websiteLayout.setOnClickListener(new WebsiteClickListener(this));

        //load address
        addressLayout.setOnClickListener(new AddressClickListener(this));

        //load social media1
        facebookButton.setOnClickListener(new FacebookClickListener(this));

        //load social media2
        twitterButton.setOnClickListener(new TwitterClickListener(this));

        //load social media3
        linkedInButton.setOnClickListener(new LinkedInClickListener(this));
    }

    /**
     * Request code 13 makes onActivityResult re-fetch the profile after a successful edit.
     */
    public final void openUpdateProfile(){

        //Edit profile info
        startActivityForResult(new Intent(getActivity(), UpdateProfileInfo.class), 13);
    }

    /**
     * Passes the current avatar_img as the AVATAR_IMAGE extra and uses request code 11; userInfo
     * must already be loaded.
     */
    public final void openUploadPicture(){

        //Upload new profile picture
        Intent uploadProfileIntent = new Intent(getActivity(), UploadProfilePicture.class);
        uploadProfileIntent.putExtra("AVATAR_IMAGE", userInfo.avatar_img);
        this.startActivityForResult(uploadProfileIntent, 11);
    }

    //show address dialog
    public final void showAddressDialog(){
        // Builds one line per address, preferring name over formatted_address and skipping entries
        // with neither. The dialog can therefore list fewer items than addresses holds: three
        // addresses, one with no text, give two lines.
        List<String> addList = new ArrayList<String>();
        for(UserAddress userAdd : addresses){

            String add = "";
            if(Global.isDataExist(userAdd.name)){
                add = userAdd.name;
            }
            else if( Global.isDataExist(userAdd.formatted_address) ){
                add = userAdd.formatted_address;
            }
            else{
                continue;
            }

            addList.add(add);
        }

        DialogString addressDialog = new DialogString(getActivity(), getString(R.string.address), addList, false);
        // The dialog's yes click is handled by MyProfileAddressListener, which is given this
        // fragment.
        addressDialog.setYesClickListener(new MyProfileAddressListener(this));

        addressDialog.show();
    }

    public final void openUrl(String url){
        // Does nothing for a url rejected by Global.isDataExist. Otherwise an ACTION_VIEW intent
        // lets the system choose an app for the parsed URI.
        if( Global.isDataExist(url) ){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    /*****************************
     * CLICK LISTENER : END
     *****************************/

    /*****************************
     * WEB SERVICE CALL - START
     *****************************/
    public final void fetchProfile(){
        try{

            String url = GetURL.URL_PROFILE_GET();

            // TaskConnectionHttp receives the loading message, and the outcome of the GET to
            // GetURL.URL_PROFILE_GET() goes to ProfileFetchListener, which holds this fragment.
            TaskConnectionHttp taskHttpGet = new TaskConnectionHttp(getActivity(), url, getString(R.string.msg_loading_please_wait));
            taskHttpGet.setListener(new ProfileFetchListener(this));

            taskHttpGet.sendGet();
        }
        catch(Exception ex){
            Global.error(ex);
        }
    }

    public final void loadLocalProfile(){
        try{

            // userInfo is replaced with the stored copy before rendering, so methods that read
            // userInfo later see the same data that is on screen.
            userInfo = Global.getUserInfo(getActivity());
            showProfile(userInfo);
        }
        catch(Exception ex){
            Global.error(ex);
        }
    }
    /*****************************
     * WEB SERVICE CALL - END
     *****************************/
}
