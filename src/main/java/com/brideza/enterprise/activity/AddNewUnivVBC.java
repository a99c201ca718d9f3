/*
 * Runs a card form screen that creates a new card, edits an existing one or clones one, and sends
 * the result to the server as JSON. onCreate calls bindViews, then setListeners, then initData;
 * initData reads the intent extras and picks clone, edit or new mode, and fillForm and
 * fillFromContact load values into the views. The done menu item runs saveCard, which validates
 * and then calls createCard or updateCard; both gather the views into the shared card field
 * through collectFormData, add the link lists in buildCardJson and post through
 * TaskConnectionHttp. Photo and logo images pass through camera or gallery, then uCrop, then
 * handleCropResult, with the shared pickTarget field choosing the target.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Switch;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.VimeoLinkClickListener;
import unnamed.AdvSettingsClickListener;
import unnamed.AdBannerCheckedListener;
import unnamed.PhotoMenuClickListener;
import unnamed.CreateCardResponseListener;
import unnamed.UpdateCardResponseListener;
import unnamed.FetchCardResponseListener;
import unnamed.CustomTemplateResponseListener;
import unnamed.ExitConfirmListener;
import unnamed.PhotoClickListener;
import unnamed.PhotoLongClickListener;
import unnamed.LogoClickListener;
import unnamed.UploadLogoLongClickListener;
import unnamed.CountryCodeLayoutClickListener;
import unnamed.CountryCodeTextWatcher;
import unnamed.AddressDialogOpener;
import unnamed.WebsiteLinkClickListener;
import unnamed.YoutubeLinkClickListener;

/**
 * Form state lives in public fields and static accessors so the listener classes built with this
 * activity can read and change it. The link lists, photoData, logoData, pickTarget and card
 * persist for the life of the screen and are read back only when a save is built.
 */
public class AddNewUnivVBC extends AppCompatActivity {
    //Website Link 타입 체크때 필요한 변수
    public static final String TYPE_LINK = "link";
    /**
     * fillForm switches on these link type strings to sort each card link into websiteLinks,
     * youtubeLinks or vimeoLinks; a link whose type matches none of them is not kept.
     */
    public static final String TYPE_YOUTUBE = "youtube";
    public static final String TYPE_VIMEO = "vimeo";
    //Website Link > 소셜 네트워크 링크 문자열을 지울때 필요한 변수
    public static final String S_FACEBOOK = "facebook.com/";
    /**
     * initData fills each social input with its prefix, and collectFormData sends an empty string
     * when the input still equals exactly that prefix. For example "twitter.com/" alone is saved
     * as "", while "twitter.com/abc" is saved as typed.
     */
    public static final String S_TWITTER = "twitter.com/";
    public static final String S_LINKEDIN = "linkedin.com/";
    public static final String S_PINTEREST = "pinterest.com/";
    public static final String S_INSTAGRAM = "instagram.com/";
    public static final String S_YOUTUBE = "youtube.com/user/";
    /**
     * Shows the card's custom template id; initData disables editing, the copy button copies its
     * text, and collectFormData saves its text as custom_template_id.
     */
    public EditText templateIdInput;
    public TextView copyTemplateIdButton;
    //Request Permission
    public final int cameraRequestCode = 125;
    /**
     * onRequestPermissionsResult uses both codes as switch case labels, which compiles only
     * because they are final and set from constant values.
     */
    public final int storageRequestCode = 124;
    //Request Photo Type
    public final String photoType = "photo";
    /**
     * showPhotoMenu compares its type argument with these two strings to decide whether photoData
     * or logoData controls the Remove item.
     */
    public final String logoType = "logo";
    //Class Variable
    public boolean isUpdate = false;
    /**
     * The working card. Editing and cloning replace it with the card parsed from the CARD_ITEM
     * extra, and collectFormData writes the form into this same object, so fields the form never
     * shows, such as card_id, travel with it into the request.
     */
    public CardsItem card = new CardsItem();
    /**
     * Read from the IS_RE_UPDATE extra in edit mode only.
     */
    public boolean isReUpdate = false;
    /**
     * Loaded in initData; it supplies the distinct saved addresses and decides whether the photo
     * menu offers its from-cards item.
     */
    public List<CardsItem> cardsList = new ArrayList<>();
    /**
     * When true, createCard marks the new card with clone_card "1" and the source card id, and
     * fillForm forces the ad banner switch on and leaves the clone switch and template id as
     * initialized.
     */
    public boolean isClone = false;                // 복제 여부
    /**
     * When true, fillForm skips the profile fields and the advanced switches, so only logo,
     * company name, job title and links come from the source card.
     */
    public boolean isJustTemplate = false;
    //UserInfo
    public UserInfo userInfo = new UserInfo();
    /**
     * Created in initData; collectFormData shows it when a request is built and dismissLoading
     * closes it, and both check it for null first.
     */
    public DialogLoading loadingDialog;
    //Photo
    public String photoData = "";          //ProfileData
    /**
     * startCrop and openCamera also treat 3 as a square target, but handleCropResult acts only on
     * 1 and 2, so with any other value the cropped image is not shown or stored.
     */
    public int pickTarget = 0;             // 1=CardImage, 2=CompanyLogo
    //Logo
    public String logoData = "";           //LogoData
    //Address
    public List<String> mAddress = new ArrayList<>();
    //Website Links
    public List<CardWebsiteItem> websiteLinks = new ArrayList<>();
    /**
     * fillForm and fillFromContact append to these lists, and buildCardJson reads them in list
     * order, so the first entry of each becomes the primary link.
     */
    public List<CardWebsiteItem> youtubeLinks = new ArrayList<>();
    public List<CardWebsiteItem> vimeoLinks = new ArrayList<>();
    //Extras
    public boolean isBackToMain = false;
    /**
     * Parsed from the PROMOTIONAL_CARD_CON extra. When set, collectFormData marks every saved card
     * as promotional with the contact's item id and type, and fillForm overwrites fields from it
     * if useContactInfo is true.
     */
    public JSONGetContactInfoRes promotionalContact = null;
    /**
     * Read from the PROMOTIONAL_CARD extra; the promotional marking on save depends on
     * promotionalContact instead.
     */
    public boolean isPromotional = false;
    /**
     * Only restoreCloneState sets it; fillForm then keeps the card photo out and calls
     * fillFromContact.
     */
    public boolean useContactInfo = false;
    //UI
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public RoundedImageView photoImage;
    public ImageView logoImage;
    //Input Layout
    public TextInputLayout cardTitleLayout, firstNameLayout, lastNameLayout, emailLayout, companyNameLayout, jobTitleLayout, facebookLayout, twitterLayout, youtubeLayout, instagramLayout, linkedinLayout, pinterestLayout, snapchatLayout, skypeLayout, whatsappLayout, lineLayout, voxerLayout;
    //Input
    public EditText cardTitleInput, firstNameInput, lastNameInput, emailInput, companyNameInput, jobTitleInput, addressInput, facebookInput, twitterInput, youtubeInput, instagramInput, linkedinInput, pinterestInput, snapchatInput, skypeInput, whatsappInput, lineInput, voxerInput;
    //Phone
    public LinearLayout phoneLayout;
    public FrameLayout addressFrame;
    public EditText phoneInput;
    public ImageView addressSelectButton;
    /**
     * Saved as phone_sms_allow, "1" when checked and "0" otherwise.
     */
    public Switch smsAllowSwitch;
    //Phone / CountryCode
    public LinearLayout countryCodeLayout;
    /**
     * createCard stores this text through Global.setCountryCode before building the card, even
     * though initData hides the layout that holds it.
     */
    public EditText countryCodeInput;
    //Website Link
    public RelativeLayout websiteLinkLayout, youtubeLinkLayout, vimeoLinkLayout;
    public TextView websiteLinkText, youtubeLinkText, vimeoLinkText;
    //Advanced Settings
    public TextView advSettingsButton;
    public LinearLayout advSettingsLayout;
    /**
     * Each switch maps to a "1" or "0" string field in collectFormData and is set from the same
     * field in fillForm.
     */
    public Switch addToContactsSwitch, reshareSwitch, adBannerSwitch, referralIdSwitch, qrdexSwitch, cloneAllowSwitch;

    // Accessors used by the listener classes
    public static void showPhotoMenu(AddNewUnivVBC activity, View view, String type) {
        // Delegates to the instance showPhotoMenu, letting code holding only the activity open the
        // menu for a view and a type string.
        activity.showPhotoMenu(view, type);
    }

    /**
     * Returns the value it stores so a caller can assign and use it in one expression; the same
     * pattern holds for setLogoData and setPickTarget.
     */
    public static String setPhotoData(AddNewUnivVBC activity, String photoData) {
        activity.photoData = photoData;
        return photoData;
    }

    public static RoundedImageView getPhotoImage(AddNewUnivVBC activity) {
        return activity.photoImage;
    }

    /**
     * Replacing logoData here changes what collectFormData saves as card.logo and whether the logo
     * menu shows Remove.
     */
    public static String setLogoData(AddNewUnivVBC activity, String logoData) {
        activity.logoData = logoData;
        return logoData;
    }

    public static ImageView getLogoImage(AddNewUnivVBC activity) {
        return activity.logoImage;
    }

    /**
     * The value set here decides the crop shape in startCrop and openCamera and the target view in
     * handleCropResult, so it must be set before the camera or gallery opens.
     */
    public static int setPickTarget(AddNewUnivVBC activity, int pickTarget) {
        activity.pickTarget = pickTarget;
        return pickTarget;
    }

    /**
     * Either opens the camera at once or asks for the permission, leaving the rest to
     * onRequestPermissionsResult.
     */
    public static void requestCameraPermission(AddNewUnivVBC activity) {
        activity.requestCameraPermission();
    }

    /**
     * Either starts the gallery pick at once or asks for the permission first.
     */
    public static void requestStoragePermission(AddNewUnivVBC activity) {
        activity.requestStoragePermission();
    }

    /**
     * Exposes the country code input to the country code listeners built in setListeners.
     */
    public static EditText getCountryCodeInput(AddNewUnivVBC activity) {
        return activity.countryCodeInput;
    }

    /**
     * Generate Card JSON before sending Http Request
     *
     * @param card Card Object
     * @return Gson Object
     */
    public final JsonObject buildCardJson(CardsItem card) {
        //Get JSON Object
        String cardJson = new Gson().toJson(card);
        // Serializing and re-parsing turns every serialized card field into an editable JSON tree
        // so the three link maps can be attached; JsonObject.add replaces any member of the same
        // name that the card itself produced.
        JsonObject cardObject = new JsonParser().parse(cardJson).getAsJsonObject();
        //Website Link
        JsonObject webObj = new JsonObject();
        // Each list becomes an object keyed by position. Example: three website links give
        // primary, add_1 and add_2; an empty list still sends an empty website_links object.
        for (int i = 0; i < websiteLinks.size(); i++) {
            JsonObject temp = new JsonObject();
            temp.addProperty("title", websiteLinks.get(i).title);
            temp.addProperty("website", websiteLinks.get(i).website);
            // Only website links send open_in_tab; the YouTube and Vimeo entries below carry title
            // and website alone.
            temp.addProperty("open_in_tab", websiteLinks.get(i).open_in_tab);
            if (i == 0) {
                //첫 개체는 primary로 설정
                webObj.add("primary", temp);
            } else {
                //나머지는 add_{index} 형태로 설정. i가 1일경우 add_1
                webObj.add("add_" + i, temp);
            }
        }
        cardObject.add("website_links", webObj);
        //YouTube Link
        JsonObject youtubeObj = new JsonObject();
        // Same primary and add_i layout as the website links, so a two-item list gives primary and
        // add_1.
        for (int i = 0; i < youtubeLinks.size(); i++) {
            JsonObject temp = new JsonObject();
            temp.addProperty("title", youtubeLinks.get(i).title);
            temp.addProperty("website", youtubeLinks.get(i).website);
            //Primary
            if (i == 0) {
                youtubeObj.add("primary", temp);
            } else {
                youtubeObj.add("add_" + i, temp);
            }
        }
        cardObject.add("youtube_links", youtubeObj);
        //Vimeo Link
        JsonObject vimeoObj = new JsonObject();
        for (int i = 0; i < vimeoLinks.size(); i++) {
            JsonObject temp = new JsonObject();
            temp.addProperty("title", vimeoLinks.get(i).title);
            temp.addProperty("website", vimeoLinks.get(i).website);
            //Primary
            if (i == 0) {
                vimeoObj.add("primary", temp);
            } else {
                vimeoObj.add("add_" + i, temp);
            }
        }
        cardObject.add("vimeo_links", vimeoObj);
        //Return JSON Object
        return cardObject;
    }

    /**
     * Builds and sends a new card. The response goes to CreateCardResponseListener; any exception
     * on the way goes to Global.error instead of being thrown.
     */
    public final void createCard() {
        try {
            //Set CountryCode
            Global.setCountryCode(this, countryCodeInput.getText().toString());
            // collectFormData returns this.card itself, so the local card and this.card are one
            // object, and clone_card_id reads the id of the card the clone was loaded from.
            CardsItem card = collectFormData();
            if (isClone) {
                //복제시, clone_card = 1, clone_card_id = 원본카드의 id
                card.clone_card = "1";
                card.clone_card_id = this.card.card_id;
            }
            //Set GsonObject
            JsonObject cardObject = buildCardJson(card);
            //Get JSON
            String cardJson = new Gson().toJson(cardObject);
            //Initialize Connection
            TaskConnectionHttp connectionHttp = new TaskConnectionHttp(this, GetURL.URL_CARD_ADD(), "");
            // The listener must be attached before sendPost so the reply has a handler.
            connectionHttp.setListener(new CreateCardResponseListener(this));
            connectionHttp.sendPost(cardJson);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Shows the cropped file in the target view, then reads the view's bitmap back to encode it:
     * the logo goes through a BitmapDrawable cast and a PNG encoder, the photo through the
     * RoundedImageView's RoundedDrawable source bitmap. The casts rely on those drawable types.
     */
    public final void handleCropResult(Intent result) {
        switch (pickTarget) {
            //CompanyLogo
            case 2:
                // Clearing first resets the view's remembered URI; every crop writes to the same
                // cache file URI, so setImageURI would otherwise see an unchanged URI and skip
                // reloading.
                logoImage.setImageDrawable(null);
                logoImage.setImageURI(UCrop.getOutput(result));
                //Get Data
                logoData = Global.getImageToEncodePNG(((BitmapDrawable) logoImage.getDrawable()).getBitmap());
                break;
            //CardImage
            case 1:
                photoImage.setImageDrawable(null);
                photoImage.setImageURI(UCrop.getOutput(result));
                //Get Data
                photoData = Global.getImageToEncode(((RoundedDrawable) photoImage.getDrawable()).getSourceBitmap());
                break;
        }
    }

    /**
     * Each crop writes to the same file named cropped in the cache directory, replacing the last
     * result, and uCrop limits the output to 1200 by 1200.
     */
    public final void startCrop(@NonNull Uri uri) {
        String destinationFileName = "cropped";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(this.getCacheDir(), destinationFileName)));
        uCrop.withMaxResultSize(1200, 1200);
        //1 or 3 : Square, otherwise free style PNG
        if (pickTarget == 1 || pickTarget == 3) {
            // Square targets crop at a fixed 1:1 ratio with default options; other targets get
            // free-style cropping with PNG output, which keeps transparency in a logo.
            uCrop.withAspectRatio(1, 1);
        } else {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setFreeStyleCropEnabled(true);
            uCrop.withOptions(options);
        }
        // uCrop returns its result to onActivityResult with UCrop.REQUEST_CROP, which leads to
        // handleCropResult.
        uCrop.start(this);
    }

    /**
     * initData calls this only when the IS_CLONE key exists. If its value is false, isUpdate is
     * still cleared and no card is loaded, so the screen acts as a new card form.
     */
    public final void restoreCloneState(Bundle extras) {
        isUpdate = false;
        isClone = extras.getBoolean("IS_CLONE");
        if (isClone) {
            String sJSON = extras.getString("CARD_ITEM");
            // The source card replaces card, so its fields, including its card_id, are carried
            // into createCard.
            card = new Gson().fromJson(sJSON, CardsItem.class);
            if (extras.containsKey("IS_JUST_TEMPLATE")) {
                isJustTemplate = extras.getBoolean("IS_JUST_TEMPLATE", false);
            }
            if (extras.containsKey("IS_USE_CONTACT_INFO")) {
                useContactInfo = extras.getBoolean("IS_USE_CONTACT_INFO", false);
            }
            //Card Title
            //복제하는 사용자가 나 일 경우
            if (extras.containsKey("IS_CLONE_MINE")) {
                // Only the presence of IS_CLONE_MINE counts, not its value: a key holding false
                // still gives the card-title wording rather than the display-name wording.
                cardTitleInput.setText(String.format(getString(R.string.copy_of_), card.card_title));
            } else {
                //복제하는 사용자가 나 가 아닐때 display_name을 사용
                cardTitleInput.setText(String.format(getString(R.string.copy_of_card), card.display_name));
            }
            // The title is set before fillForm, which never writes cardTitleInput.
            fillForm(card);
        }
    }

    /**
     * Builds the photo or logo popup, hiding its from-cards item when cardsList is empty and
     * Remove when the matching data field is empty; a type that matches neither string leaves
     * Remove visible.
     */
    public final void showPhotoMenu(View view, String type) {
        // Initialize Popup Menu
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.PopupMenuStyle);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.getMenuInflater().inflate(R.menu.popup_new_photo, popup.getMenu());
        //Hide From Cards When There Are No Cards
        if (cardsList.size() == 0) {
            popup.getMenu().findItem(R.id.action_from_cards).setVisible(false);
        }
        //Hide Remove When There Is No Data
        if (type.equals(photoType)) {
            if (!Global.isDataExist(photoData)) {
                popup.getMenu().findItem(R.id.action_remove).setVisible(false);
            }
        } else if (type.equals(logoType)) {
            if (!Global.isDataExist(logoData)) {
                popup.getMenu().findItem(R.id.action_remove).setVisible(false);
            }
        }
        //Show
        popup.show();
        //Popup Menu Item Click Listener
        popup.setOnMenuItemClickListener(new PhotoMenuClickListener(this, type));
    }

    /**
     * Hands the server response to PreviewNewVBC with the edit flag and the universal template
     * flag, then finishes this screen so back does not return to the form.
     */
    public final void openPreview(String contactResponse) {
        Intent intent = new Intent(this, PreviewNewVBC.class);
        intent.putExtra("CARD_RESPONSE", contactResponse);
        intent.putExtra("IS_UPDATE_CHANGE", isUpdate);
        intent.putExtra("IS_UNIV_TEMP",true);
        startActivity(intent);

        finish();
    }

    /**
     * Starts CaptureCamera with request code 111. onActivityResult sends that code straight to
     * handleCropResult with no uCrop step, so the camera result must hold an output that
     * UCrop.getOutput can read.
     */
    public final void openCamera() {
        Intent intent = new Intent(this, CaptureCamera.class);
        boolean is1x1 = false;
        if (pickTarget == 1 || pickTarget == 3) {
            is1x1 = true;
            // Square targets send isSquare as true; every other target sends isFree instead.
            intent.putExtra("isSquare", is1x1);
        } else {
            intent.putExtra("isFree", true);
        }
        startActivityForResult(intent, 111);
    }

    /**
     * Changes the soft input mode only when the view accepts focus; the window keeps the
     * ALWAYS_VISIBLE mode afterwards.
     */
    public final void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Loads a card into the views for edit and clone. Links are appended to the lists rather than
     * replacing them, and the contact fill runs after the card fill so its values win.
     */
    public final void fillForm(CardsItem card) {
        //Show All Layout First
        showAllLayouts();
        // Template-only clones skip everything in this block.
        if (!isJustTemplate) {
            //Profile
            firstNameInput.setText(card.first_name);
            lastNameInput.setText(card.last_name);
            emailInput.setText(card.email);
            phoneInput.setText(card.phone);
            // Calls equals on the card's string, so phone_sms_allow must be non-null here; the
            // same holds for the switch fields read further down.
            smsAllowSwitch.setChecked(card.phone_sms_allow.equals("1"));
            //Photo (skipped when using contact info)
            if (!useContactInfo) {
                //Photo
                photoData = card.photo;
                Global.setAvatarImage(this, photoData, photoImage, R.drawable.ic_loading);
            }
            addressInput.setText(card.address);
            // Social fields are set only when present, so an empty card value leaves the prefix
            // that initData put in.
            if (Global.isDataExist(card.facebook)) {
                facebookInput.setText(card.facebook);
            }
            if (Global.isDataExist(card.twitter)) {
                twitterInput.setText(card.twitter);
            }
            if (Global.isDataExist(card.youtube)) {
                youtubeInput.setText(card.youtube);
            }
            if (Global.isDataExist(card.instagram)) {
                instagramInput.setText(card.instagram);
            }
            if (Global.isDataExist(card.linkedin)) {
                linkedinInput.setText(card.linkedin);
            }
            if (Global.isDataExist(card.pinterest)) {
                pinterestInput.setText(card.pinterest);
            }
            // These five fields are set with no check, so an empty value clears the input.
            snapchatInput.setText(card.snapchat);
            skypeInput.setText(card.skype);
            whatsappInput.setText(card.whatsapp);
            lineInput.setText(card.line);
            voxerInput.setText(card.voxer);
        }
        //Company Logo
        logoData = card.logo;
        // Logo, company name and job title are copied even for template-only clones.
        Global.setAvatarImage(this, logoData, logoImage, R.drawable.ic_loading);
        //Company Name
        companyNameInput.setText(card.company_name);
        //Job Title
        jobTitleInput.setText(card.job_title);
        //Set Card Links
        for (CardWebsiteItem link : card.getCardLinks()) {
            // Sorts each link by its type string; a link of an unknown type is skipped.
            switch (link.type) {
                case TYPE_LINK://Website
                    websiteLinks.add(link);
                    break;
                case TYPE_YOUTUBE://Youtube
                    youtubeLinks.add(link);
                    break;
                case TYPE_VIMEO://Vimeo
                    vimeoLinks.add(link);
                    break;
            }
        }
        //WebsiteLink : Set WebsiteLink 01
        if (websiteLinks.size() > 0) {
            String displayName = websiteLinks.get(0).website;
            websiteLinkText.setText(displayName);
        }
        //WebsiteLink : Set If WebsiteLink Count > 1
        if (websiteLinks.size() > 1) {
            // Example: three website links show the first URL followed by " +2".
            String size = String.valueOf(websiteLinks.size() - 1);
            websiteLinkText.append(" +" + size);
        }
        //YoutubeLink : Set Youtube Link 01
        if (youtubeLinks.size() > 0) {
            String displayName = youtubeLinks.get(0).website;
            youtubeLinkText.setText(displayName);
        }
        //YoutubeLink : Set If YoutubeLink Count > 1
        if (youtubeLinks.size() > 1) {
            String size = String.valueOf(youtubeLinks.size() - 1);
            youtubeLinkText.append(" +" + size);
        }
        //VimeoLink : Set Vimeo Link 01
        if (vimeoLinks.size() > 0) {
            String displayName = vimeoLinks.get(0).website;
            vimeoLinkText.setText(displayName);
        }
        //VimeoLink : Set If VimeoLink Count > 1
        if (vimeoLinks.size() > 1) {
            String size = String.valueOf(vimeoLinks.size() - 1);
            vimeoLinkText.append(" +" + size);
        }
        //Fill From Promotional Contact
        if (useContactInfo && promotionalContact != null) {
            // Contact values overwrite those just set from the card, and contact websites are
            // added after the card's own links.
            fillFromContact();
        }
        if (!isJustTemplate) {
            // The banner switch is turned off only when the stored flag is not "1", this is not a
            // clone and Global.isPremiumVbc reports a premium user.
            if (card.shuffle_ad_banner.equals("1") || (this.isClone) || (!Global.isPremiumVbc(this))) {
                adBannerSwitch.setChecked(true);
            } else {
                adBannerSwitch.setChecked(false);
            }
            addToContactsSwitch.setChecked(card.add_to_phone_contacts.equals("1"));
            reshareSwitch.setChecked(card.reshare_my_card.equals("1"));
            referralIdSwitch.setChecked(card.show_referral_id.equals("1"));
            qrdexSwitch.setChecked(card.to_show_addto1qrdex.equals("1"));
        }
        if (!isClone) {
            // Clones keep the clone switch and template id input as initialized, and
            // collectFormData later sets card.custom_template_id from the input's text.
            cloneAllowSwitch.setChecked(card.clone_allow.equals("1"));
            templateIdInput.setText(card.custom_template_id);
        }
    }

    /**
     * Posts an action of "id" with the card id to the card info URL; FetchCardResponseListener
     * handles the reply, and exceptions go to Global.error.
     */
    public final void fetchCardById(String cardId) {
        try {
            JsonObject gsonObject = new JsonObject();
            gsonObject.addProperty("action", "id");
            gsonObject.addProperty("card_id", cardId);
            String contactJson = new Gson().toJson(gsonObject);
            TaskConnectionHttp connectionHttp = new TaskConnectionHttp(this, GetURL.URL_CARD_GET_INFO(), "");
            connectionHttp.setListener(new FetchCardResponseListener(this));
            connectionHttp.sendPost(contactJson);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @TargetApi(23)
    public final void requestStoragePermission() {
        // On API 23 and above, asks for storage write access unless it is already granted. When it
        // is granted, the gallery pick starts with request code 1, which onActivityResult passes
        // to startCrop.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            }
        } else {
            Global.pickImage(this, 1);
        }
    }

    /**
     * Closes the dialog only if it exists and is showing, and prints instead of throwing any
     * exception from dismiss.
     */
    public final void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs promotionalContact and its contact to be non-null; fillForm checks the first before
     * calling. Each list is used only when it is non-null and non-empty, and only its first entry
     * fills a field, except websites, which are all added.
     */
    public final void fillFromContact() {
        ContactsItem contact = promotionalContact.contact;
        List<UserPhone> phoneList = promotionalContact.phones;
        List<UserEmail> emailList = promotionalContact.emails;
        List<InfoWebs> webList = promotionalContact.webs;
        List<UserAddress> addressList = promotionalContact.address;
        //Name
        firstNameInput.setText(contact.getFirst_name());
        lastNameInput.setText(contact.getLast_name());
        //Email
        if (emailList != null && emailList.size() > 0) {
            emailInput.setText(emailList.get(0).getEmail());
        }
        //Phone
        if (phoneList != null && phoneList.size() > 0) {
            phoneInput.setText(phoneList.get(0).getPhone());
        }
        //Photo
        if (Global.isDataExist(contact.getAvatar_image())) {
            // With no avatar the photo is cleared and photoData emptied, so the saved card has no
            // photo even if the source card had one.
            photoData = contact.getAvatar_image();
            Global.setAvatarImage(this, contact.getAvatar_image(), photoImage, R.drawable.ic_loading);
        } else {
            photoData = "";
            photoImage.setImageBitmap(null);
        }
        //Company Name
        companyNameInput.setText(contact.getCompany_name());
        //Job Title
        jobTitleInput.setText(contact.getJob_title());
        //Address
        if (addressList != null && addressList.size() > 0) {
            addressInput.setText(addressList.get(0).name);
        }
        //Facebook
        if (Global.isDataExist(contact.getFacebook_url())) {
            // Like fillForm, the social fields change only when the contact has a value, so the
            // prefixes stay otherwise.
            facebookInput.setText(contact.getFacebook_url());
        }
        //Twitter
        if (Global.isDataExist(contact.getTwitter_url())) {
            twitterInput.setText(contact.getTwitter_url());
        }
        //LinkedIn
        if (Global.isDataExist(contact.getLinkedin_url())) {
            linkedinInput.setText(contact.getLinkedin_url());
        }
        //Skype
        skypeInput.setText(contact.getSkype_url());
        //WhatsApp
        whatsappInput.setText(contact.getWhatsapp_url());
        //WebsiteLinks
        if (webList != null && webList.size() > 0) {
            //WebsiteLinks : Fill In Website Links
            for (InfoWebs web : webList) {
                // Each contact site becomes a link titled "WebSite" with type link.
                CardWebsiteItem webLink = new CardWebsiteItem("WebSite", web.getWebsite(), "link");
                websiteLinks.add(webLink);
            }
            //WebsiteLink : Set WebsiteLink 01
            String displayName = webList.get(0).getWebsite();
            // The label shows the contact's first site and counts only the contact's sites, not
            // links added earlier from the card.
            websiteLinkText.setText(displayName);
            //WebsiteLink : Set If WebsiteLink Count > 1
            if (webList.size() > 1) {
                String size = String.valueOf(webList.size() - 1);
                websiteLinkText.append(" +" + size);
            }
        }
    }

    /**
     * Writes every form value into this.card and returns that same object, so each save attempt
     * changes one shared instance. It also shows the loading dialog, making it the first step of
     * every request.
     */
    public final CardsItem collectFormData() {
        //Show Loading
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        //Initialize
        CardsItem card = this.card;
        card.first_name = firstNameInput.getText().toString();
        card.last_name = lastNameInput.getText().toString();
        card.email = emailInput.getText().toString();
        card.phone = phoneInput.getText().toString();
        // Booleans become the strings "1" and "0" throughout, matching the equals("1") checks
        // fillForm uses when loading.
        card.phone_sms_allow = smsAllowSwitch.isChecked() ? "1" : "0";
        card.company_name = companyNameInput.getText().toString();
        card.job_title = jobTitleInput.getText().toString();
        card.address = addressInput.getText().toString();
        //만약 소셜네트워킹 값이 기본 값의 형태일경우 빈 값으로 수정
        //Facebook
        card.facebook = facebookInput.getText().toString().equals(S_FACEBOOK) ? "" : facebookInput.getText().toString();
        //Twitter
        card.twitter = twitterInput.getText().toString().equals(S_TWITTER) ? "" : twitterInput.getText().toString();
        //YouTube
        card.youtube = youtubeInput.getText().toString().equals(S_YOUTUBE) ? "" : youtubeInput.getText().toString();
        //Instagram
        card.instagram = instagramInput.getText().toString().equals(S_INSTAGRAM) ? "" : instagramInput.getText().toString();
        //LinkedIn
        card.linkedin = linkedinInput.getText().toString().equals(S_LINKEDIN) ? "" : linkedinInput.getText().toString();
        //Pinterest
        card.pinterest = pinterestInput.getText().toString().equals(S_PINTEREST) ? "" : pinterestInput.getText().toString();
        //Others
        card.snapchat = snapchatInput.getText().toString();
        card.skype = skypeInput.getText().toString();
        card.whatsapp = whatsappInput.getText().toString();
        card.line = lineInput.getText().toString();
        card.voxer = voxerInput.getText().toString();
        //Data
        card.photo = photoData;
        card.logo = logoData;
        //Switch
        //Allow Adding To Phone Contacts
        card.add_to_phone_contacts = addToContactsSwitch.isChecked() ? "1" : "0";
        //Resharing Card
        card.reshare_my_card = reshareSwitch.isChecked() ? "1" : "0";
        //Ads On Card
        card.shuffle_ad_banner = adBannerSwitch.isChecked() ? "1" : "0";
        //Referral ID
        card.show_referral_id = referralIdSwitch.isChecked() ? "1" : "0";
        //QR+DeX
        card.to_show_addto1qrdex = qrdexSwitch.isChecked() ? "1" : "0";
        //Allow Cloning
        card.clone_allow = cloneAllowSwitch.isChecked() ? "1" : "0";
        //Custom Template ID
        card.custom_template_id = templateIdInput.getText().toString();
        //Card Title
        card.card_title = cardTitleInput.getText().toString().trim();
        //추천인 프로모션에서 넘어온 정보들을 설정
        if (promotionalContact != null) {
            // Any parsed promotional contact marks the card, whatever isPromotional holds.
            card.is_promotional = "1";
            card.item_id = promotionalContact.contact.getItem_id();
            card.item_type = promotionalContact.contact.getItem_type();
        }
        return card;
    }

    /**
     * Sends a GET with no body; CustomTemplateResponseListener receives the reply, and exceptions
     * go to Global.error.
     */
    public final void fetchCustomTemplateId() {
        try {
            String URL = GetURL.URL_CARD_GET_CUSTOM_TEMPLATE_ID();
            TaskConnectionHttp taskConnection = new TaskConnectionHttp(this, URL, "");
            taskConnection.setListener(new CustomTemplateResponseListener(this));
            taskConnection.sendGet();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * 위젯 리스너 모음<br/>
     * 1. 카드 제목 또는 이름 입력 시 Required Validation 체크를 해주는 리스너<br/>
     */

    private class RequiredFieldWatcher implements TextWatcher {
        /**
         * The view whose id chooses the validator in afterTextChanged.
         */
        public View view;

        public RequiredFieldWatcher(View view) {
            this.view = view;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs the matching validator on each edit, so the error appears or clears as the user
            // types. Because setListeners runs before initData, the setText calls there and in
            // fillForm also pass through here.
            switch (view.getId()) {
                case R.id.edit_card_title:
                    validateCardTitle();
                    break;
                case R.id.edit_first_name:
                    validateFirstName();
                    break;
            }
        }
    }

    /**
     * Must run after bindViews, since every line dereferences a view field it fills.
     */
    public final void setListeners() {
        //Photo
        photoImage.setOnClickListener(new PhotoClickListener(this));
        photoImage.setOnLongClickListener(new PhotoLongClickListener(this));
        //Logo
        logoImage.setOnClickListener(new LogoClickListener(this));
        logoImage.setOnLongClickListener(new UploadLogoLongClickListener(this));
        //Required Field Watcher
        //Card Title
        cardTitleInput.addTextChangedListener(new RequiredFieldWatcher(cardTitleInput));
        //First Name
        firstNameInput.addTextChangedListener(new RequiredFieldWatcher(firstNameInput));
        //CountryCode : Click Listener
        countryCodeLayout.setOnClickListener(new CountryCodeLayoutClickListener(this));
        //CountryCode : Text Change Listener
        countryCodeInput.addTextChangedListener(new CountryCodeTextWatcher(this));
        //Address
        addressSelectButton.setOnClickListener(new AddressDialogOpener(this));
        //Website Link
        websiteLinkLayout.setOnClickListener(new WebsiteLinkClickListener(this));
        //Youtube Link
        youtubeLinkLayout.setOnClickListener(new YoutubeLinkClickListener(this));
        //Vimeo Link
        vimeoLinkLayout.setOnClickListener(new VimeoLinkClickListener(this));
        //Advanced Settings Button
        advSettingsButton.setOnClickListener(new AdvSettingsClickListener(this));
        //Ad Banner Switch
        adBannerSwitch.setOnCheckedChangeListener(new AdBannerCheckedListener(this));
        //TemplateID : Copy Button
        copyTemplateIdButton.setOnClickListener(view -> {
            // Copies only a non-empty id, under the clip label "label", then confirms with a short
            // toast.
            if (Global.isDataExist(templateIdInput.getText().toString())) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", templateIdInput.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this,R.string.template_id_copied_to_clipboard,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Looks up each view by id. The field types must match the layout's widgets; photoImage in
     * particular must be a RoundedImageView for the cast in handleCropResult.
     */
    public final void bindViews() {
        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);
        //Photo
        photoImage = findViewById(R.id.image_upload_photo);
        //CompanyLogo
        logoImage = findViewById(R.id.image_upload_logo);
        //Input Layout
        //Card Title
        cardTitleLayout = findViewById(R.id.input_layout_vbcard_title);
        //First Name
        firstNameLayout = findViewById(R.id.input_layout_first_name);
        //Last Name
        lastNameLayout = findViewById(R.id.input_layout_last_name);
        //Email
        emailLayout = findViewById(R.id.input_layout_email);
        //Company Name
        companyNameLayout = findViewById(R.id.input_layout_company_name);
        //Job Title
        jobTitleLayout = findViewById(R.id.input_layout_job_title);
        //Facebook
        facebookLayout = findViewById(R.id.input_layout_facebook);
        //Twitter
        twitterLayout = findViewById(R.id.input_layout_twitter);
        //YouTube
        youtubeLayout = findViewById(R.id.input_layout_youtube);
        //Instagram
        instagramLayout = findViewById(R.id.input_layout_instagram);
        //LinkedIn
        linkedinLayout = findViewById(R.id.input_layout_linkedin);
        //Pinterest
        pinterestLayout = findViewById(R.id.input_layout_pinterest);
        //Snapchat
        snapchatLayout = findViewById(R.id.input_layout_snapchat);
        //Skype
        skypeLayout = findViewById(R.id.input_layout_skype);
        //WhatsApp
        whatsappLayout = findViewById(R.id.input_layout_whatsapp);
        //LINE
        lineLayout = findViewById(R.id.input_layout_line);
        //Voxer
        voxerLayout = findViewById(R.id.input_layout_voxer);
        //Input
        //Card Title
        cardTitleInput = findViewById(R.id.edit_card_title);
        //First Name
        firstNameInput = findViewById(R.id.edit_first_name);
        //Last Name
        lastNameInput = findViewById(R.id.edit_last_name);
        //Email
        emailInput = findViewById(R.id.edit_email);
        //Phone
        phoneLayout = findViewById(R.id.linear_phone_num);
        //CountryCode
        countryCodeLayout = findViewById(R.id.linearCountryCode);
        countryCodeInput = findViewById(R.id.editCountryCode);
        //Number
        phoneInput = findViewById(R.id.edit_phone_number);
        smsAllowSwitch = findViewById(R.id.switch_allow_sms);
        //Company Name
        companyNameInput = findViewById(R.id.edit_company_name);
        //Job Title
        jobTitleInput = findViewById(R.id.edit_job_title);
        //Address
        addressFrame = findViewById(R.id.layout_address);
        addressInput = findViewById(R.id.edit_address);
        addressSelectButton = findViewById(R.id.img_select_address);
        //Facebook
        facebookInput = findViewById(R.id.edit_facebook);
        //Twitter
        twitterInput = findViewById(R.id.edit_twitter);
        //YouTube
        youtubeInput = findViewById(R.id.edit_youtube);
        //Instagram
        instagramInput = findViewById(R.id.edit_instagram);
        //LinkedIn
        linkedinInput = findViewById(R.id.edit_linkedin);
        //Pinterest
        pinterestInput = findViewById(R.id.edit_pinterest);
        //Snapchat
        snapchatInput = findViewById(R.id.edit_snapchat);
        //Skype
        skypeInput = findViewById(R.id.edit_skype);
        //WhatsApp
        whatsappInput = findViewById(R.id.edit_whatsapp);
        //LINE
        lineInput = findViewById(R.id.edit_line);
        //Voxer
        voxerInput = findViewById(R.id.edit_voxer);
        //Website Link
        websiteLinkLayout = findViewById(R.id.relative_website_link);
        websiteLinkText = findViewById(R.id.txt_website_link);
        //Youtube Link
        youtubeLinkLayout = findViewById(R.id.relative_youtube_link);
        youtubeLinkText = findViewById(R.id.txt_youtube_link);
        //Vimeo Link
        vimeoLinkLayout = findViewById(R.id.relative_vimeo_link);
        vimeoLinkText = findViewById(R.id.txt_vimeo_link);
        //Advanced Settings
        advSettingsButton = findViewById(R.id.btn_adv_settings);
        advSettingsLayout = findViewById(R.id.layout_adv_settings);
        //Add To Phone Contacts
        addToContactsSwitch = findViewById(R.id.switch_add_phone_contacts);
        //Resharing
        reshareSwitch = findViewById(R.id.switch_reshare_my_card);
        //Ads On Card
        adBannerSwitch = findViewById(R.id.switch_ad_banner);
        //Referral ID
        referralIdSwitch = findViewById(R.id.switch_referral_id);
        //QR+DeX
        qrdexSwitch = findViewById(R.id.switch_add_qrdex);
        //Cloning
        cloneAllowSwitch = findViewById(R.id.switch_clone_card);
        //Custom Template ID
        templateIdInput = findViewById(R.id.edit_template_id);
        copyTemplateIdButton = findViewById(R.id.btn_copy_template_id);
    }

    public final void initData() {
        //SetStatusBarColor
        setStatusBarColor();
        //Initialize ToolBar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this));
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(R.string.new_card);
        //Initialize Loading
        loadingDialog = new DialogLoading(this);
        //Initialize UserInfo
        userInfo = Global.getUserInfo(this);
        //CardsList
        cardsList = MainFragment.getCardsList(false);
        //Collect Distinct Addresses
        Set<String> mListSet = new HashSet<>();
        // The HashSet drops duplicate addresses, so mAddress follows hash order, not card order.
        // Example: cards with addresses A, A and B give two entries.
        for (int i = 0; i < cardsList.size(); i++) {
            if (Global.isDataExist(cardsList.get(i).address)) {
                mListSet.add(cardsList.get(i).address);
            }
        }
        mAddress.clear();
        mAddress.addAll(mListSet);
        //If There Are No Saved Addresses, Hide Location Icon
        if (mAddress.size() == 0) {
            // With no saved address the picker button is hidden, so AddressDialogOpener cannot be
            // reached.
            addressSelectButton.setVisibility(View.GONE);
        }
        //Clear Website Links Text
        websiteLinkText.setText("");
        //Clear Youtube Links Text
        youtubeLinkText.setText("");
        //Clear Vimeo Links Text
        vimeoLinkText.setText("");
        //First Name
        firstNameInput.setText(userInfo.first_name);
        //Last Name
        lastNameInput.setText(userInfo.last_name);
        //Facebook
        facebookInput.setText(S_FACEBOOK);
        //Twitter
        twitterInput.setText(S_TWITTER);
        //YouTube
        youtubeInput.setText(S_YOUTUBE);
        //Instagram
        instagramInput.setText(S_INSTAGRAM);
        //LinkedIn
        linkedinInput.setText(S_LINKEDIN);
        //Pinterest
        pinterestInput.setText(S_PINTEREST);
        //Advanced Settings
        advSettingsButton.setVisibility(View.VISIBLE);
        advSettingsButton.setVisibility(View.GONE);
        advSettingsLayout.setVisibility(View.GONE);
        //Custom Template ID
        templateIdInput.setEnabled(false);
        //Check if should return to Main
        Bundle extras = getIntent().getExtras();
        // IS_BACK_TO_MAIN later makes onBackPressed start MainActivity.
        if (extras != null) {
            isBackToMain = extras.getBoolean("IS_BACK_TO_MAIN", false);
            if (isBackToMain) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            //Referral BC Contact Info
            isPromotional = extras.getBoolean("PROMOTIONAL_CARD", false);
            if (extras.containsKey("PROMOTIONAL_CARD_CON")) {
                String contactResponse = extras.getString("PROMOTIONAL_CARD_CON");
                // The contact is parsed here, before the mode choice below, so fillForm can
                // already use it.
                promotionalContact = new Gson().fromJson(contactResponse, JSONGetContactInfoRes.class);
            }
        }
        //CloneCard
        if (extras != null && extras.containsKey("IS_CLONE")) {
            // IS_CLONE is checked first, so an intent carrying both IS_CLONE and CARD_ITEM is
            // handled as a clone, never as an edit.
            restoreCloneState(extras);
        } else if (extras != null && extras.containsKey("CARD_ITEM")) {
            // Edit mode: saveCard will call updateCard, and the parsed card keeps its server
            // fields for that request.
            isUpdate = true;
            toolbarTitle.setText(R.string.edit_card);
            //Card
            String cardResponse = extras.getString("CARD_ITEM");
            card = new Gson().fromJson(cardResponse, CardsItem.class);
            //Recently Updated Card
            isReUpdate = extras.getBoolean("IS_RE_UPDATE");
            //Set Card Title
            cardTitleInput.setText(card.card_title);
            //CardsItem card
            fillForm(card);
        } else {
            //Fill CountryCode
            countryCodeInput.setText(Global.getCountryCode(this));
        }
        // When the loaded or default card has no template id by Global.isDataExist, one is
        // requested from the server.
        if (!Global.isDataExist(card.custom_template_id)) {
            fetchCustomTemplateId();
        }
        //CountryCode
        countryCodeLayout.setVisibility(View.GONE);
    }

    @TargetApi(23)
    public final void requestCameraPermission() {
        // On API 23 and above, asks for camera access unless it is already granted; when granted
        // the camera opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Makes every field group visible before fillForm fills them.
     */
    public final void showAllLayouts() {
        //Name
        firstNameLayout.setVisibility(View.VISIBLE);
        lastNameLayout.setVisibility(View.VISIBLE);
        //Email
        emailLayout.setVisibility(View.VISIBLE);
        //Phone Number / CountryCode
        phoneLayout.setVisibility(View.VISIBLE);
        //Company Name
        companyNameLayout.setVisibility(View.VISIBLE);
        //Job Title
        jobTitleLayout.setVisibility(View.VISIBLE);
        //Address
        addressFrame.setVisibility(View.VISIBLE);
        //Social Networks
        facebookLayout.setVisibility(View.VISIBLE);
        twitterLayout.setVisibility(View.VISIBLE);
        youtubeLayout.setVisibility(View.VISIBLE);
        instagramLayout.setVisibility(View.VISIBLE);
        linkedinLayout.setVisibility(View.VISIBLE);
        pinterestLayout.setVisibility(View.VISIBLE);
        snapchatLayout.setVisibility(View.VISIBLE);
        skypeLayout.setVisibility(View.VISIBLE);
        whatsappLayout.setVisibility(View.VISIBLE);
        lineLayout.setVisibility(View.VISIBLE);
        voxerLayout.setVisibility(View.VISIBLE);
        //Website Link
        websiteLinkLayout.setVisibility(View.VISIBLE);
        //Youtube Link
        youtubeLinkLayout.setVisibility(View.VISIBLE);
        //Vimeo Link
        vimeoLinkLayout.setVisibility(View.VISIBLE);
    }

    public final void setStatusBarColor() {
        // The status bar color call exists only from Lollipop on, and the system bar background
        // flag is needed for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elify_blue));
        }
    }

    /**
     * Checks the card title first, then the first name; the first failure returns and focuses its
     * field, so one attempt reports only one error.
     */
    public final void saveCard() {
        //명함 제목 검사
        if (!validateCardTitle()) {
            return;
        }
        //이름 검사 & First Name
        if (!validateFirstName()) {
            return;
        }
        //명함 신규 or 수정
        if (isUpdate) {
            // The choice rests only on isUpdate, which only the edit branch of initData sets.
            updateCard();
        } else {
            createCard();
        }
    }

    /**
     * Sends the edited card to the edit URL; UpdateCardResponseListener gets the reply, and
     * exceptions go to Global.error.
     */
    public final void updateCard() {
        try {
            //Fetch Card Info
            CardsItem card = collectFormData();
            // Server fields the form never shows are copied from the loaded card onto the request
            // card; collectFormData returns this.card, so both names refer to one object.
            card.card_id = this.card.card_id;
            card.url = this.card.url;
            card.facebook_pixel = this.card.facebook_pixel;
            card.folder_id = this.card.folder_id;
            //Set GsonObject
            JsonObject cardObject = buildCardJson(card);
            //Get JSON
            String cardJson = new Gson().toJson(cardObject);
            //Update Card
            String URL = GetURL.URL_CARD_EDIT();
            TaskConnectionHttp connectionHttp = new TaskConnectionHttp(this, URL, "");
            connectionHttp.setListener(new UpdateCardResponseListener(this));
            connectionHttp.sendPost(cardJson);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data intent are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            //Cropped
            case UCrop.REQUEST_CROP:
            // Both the uCrop result and the camera result with code 111 go to handleCropResult;
            // only the gallery pick with code 1 goes through startCrop first.
            case 111:
                handleCropResult(data);
                break;
            //Crop
            case 1:
                startCrop(data.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With IS_BACK_TO_MAIN, MainActivity is started with CLEAR_TOP and NEW_TASK and this
        // activity is finished.
        if (isBackToMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        // The confirm dialog gets its message and yes and no texts, and ExitConfirmListener
        // handles the yes choice.
        DialogConfirm confirm = new DialogConfirm(this);
        confirm.setMessageText(getString(R.string.msg_edit_card_close));
        confirm.setYesText(getString(R.string.yes));
        confirm.setYesClickListener(new ExitConfirmListener(this));
        confirm.setNoText(getString(R.string.no));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_univ_vbc);
        // Order matters: bindViews fills the fields that setListeners and initData use. An
        // exception in any of them goes to Global.error, and the steps after it do not run.
        try {
            //Initialize And Bind Views
            bindViews();
            //Listeners
            setListeners();
            //Initialize Data
            initData();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            //Back
            case android.R.id.home:
                // The toolbar's home arrow runs the same handling as the system back key.
                onBackPressed();
                break;
            case R.id.action_done:
                // Done runs validation, then the create or update request.
                saveCard();
                break;
        }
        // The super call still runs after the item has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An interrupted request has no grant result and counts as a denial. A grant leads to
            // the same gallery pick as requestStoragePermission, and that pick comes back with
            // request code 1.
            case storageRequestCode:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Global.showEnablePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    Global.pickImage(this, 1);
                }
                break;
            // As with storage, an empty result counts as a denial; a grant opens the camera, as
            // the granted path of requestCameraPermission does.
            case cameraRequestCode:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Global.showEnablePermission(this, Manifest.permission.CAMERA);
                } else {
                    openCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public final boolean validateFirstName() {
        // Trims first, so a name of only spaces counts as empty; on success setErrorEnabled(false)
        // removes both the error and its space.
        if (!Global.isDataExist(firstNameInput.getText().toString().trim())) {
            firstNameLayout.setError(getString(R.string.enter_first_name));
            focusAndShowKeyboard(firstNameInput);
            return false;
        } else {
            firstNameLayout.setErrorEnabled(false);
        }
        return true;
    }

    public final boolean validateCardTitle() {
        // Same rule as the first name check: whitespace-only fails, the error shows on the title
        // layout and focus moves to the title input.
        if (!Global.isDataExist(cardTitleInput.getText().toString().trim())) {
            cardTitleLayout.setError(getString(R.string.enter_card_title));
            focusAndShowKeyboard(cardTitleInput);
            return false;
        } else {
            cardTitleLayout.setErrorEnabled(false);
        }
        return true;
    }
}
