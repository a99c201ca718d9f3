/*
 * Lets the user create, edit or clone a card through one form screen. The chosen template decides
 * which fixed inputs are visible and which extra inputs are inflated into editTextLayout. fillForm
 * loads an existing card into those views, and submitForm validates them before updateCard or
 * submitNewCard turns the views back into a CardsItem and JSON for the server. Template choice,
 * photo picking, camera capture and cropping run as child activities whose results come back
 * through onActivityResult by request code, with photoMode telling handleCropResult which image a
 * crop belongs to. Network calls go through TaskConnectionHttp and finish in listener classes that
 * reach back into the activity through the static accessors.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetCardMoreRes;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.CardProductPhotoItem;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.TutMoreActivity;
import com.brideza.enterprise.tutorial.TutTemplateSelector;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onegravity.rteditor.RTEditText;
import com.onegravity.rteditor.RTManager;
import com.onegravity.rteditor.RTToolbar;
import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.RTMediaFactoryImpl;
import com.onegravity.rteditor.api.RTProxyImpl;
import com.onegravity.rteditor.api.format.RTFormat;
import com.rey.material.widget.Switch;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.WebsiteHost;
import unnamed.VimeoLinkClickListener;
import unnamed.AdvSettingsClickListener;
import unnamed.AdBannerSwitchListener;
import unnamed.CopyIdClickListener;
import unnamed.VbcSwitchListener;
import unnamed.RemoveFieldClickListener;
import unnamed.AddNewVbcClickListener;
import unnamed.SelectFieldClickListener;
import unnamed.PhotoRemoveClickListener;
import unnamed.VbcClickListener;
import unnamed.PhotoMenuItemListener;
import unnamed.ProductPhotoResultListener;
import unnamed.CardAddResultListener;
import unnamed.VbcConnectionListener;
import unnamed.CardMoreResultListener;
import unnamed.ProfileUpdateListener;
import unnamed.ProfileGetListener;
import unnamed.VbcProfilePhotoClickListener;
import unnamed.VbcResultListener;
import unnamed.ConfirmExitListener;
import unnamed.PhotoLongClickListener;
import unnamed.LogoClickListener;
import unnamed.LogoLongClickListener;
import unnamed.CountryCodeClickListener;
import unnamed.CountryCodeTextWatcher;
import unnamed.ChatterSwitchListener;
import unnamed.FacebookBotSwitchListener;
import unnamed.AddressSelectClickListener;
import unnamed.AboutFocusListener;
import unnamed.AddNewVBCWebLinkClickListener;

public class AddNewVBC extends AppCompatActivity {

    /**
     * Request codes for the runtime permission prompts; onRequestPermissionsResult switches on
     * them to resume either the camera or the gallery flow after the user answers.
     */
    public final int cameraRequestCode = 125, storageRequestCode =	124;

    /**
     * Prefixes placed in the social inputs when the form opens. On save, an input that still holds
     * only its prefix is sent as an empty string, so an untouched field does not become a bare
     * domain.
     */
    public static final String S_FACEBOOK = "facebook.com/";
    public static final String S_TWITTER = "twitter.com/";
    public static final String S_YOUTUBE = "youtube.com/user/";
    public static final String S_INSTAGRAM = "instagram.com/";
    public static final String S_LINKEDIN = "linkedin.com/";
    public static final String S_PINTEREST = "pinterest.com/";

    /**
     * Menu type keys passed to showPhotoMenu and compared there with equals to decide whether the
     * remove action is offered.
     */
    public final String photoType = "photo",
                         logoType = "logo",
                         productType = "product";

    /**
     * Owns the rich text state of the about editor and its toolbar; it is created in bindViews
     * with the saved state and must also be given onSaveInstanceState and onDestroy.
     */
    public RTManager rtManager;

    public Toolbar toolbar;
    public TextView toolTitle;
    public TextView advSettingsButton, copyTemplateIdButton;
    public MaterialRippleLayout photoRipple;
    public LinearLayout templateLayout, logoLayout,
                         countryCodeLayout,
                         productPhotoLayout, autoScrollLayout,
                         phoneLayout, allowSmsLayout,
                         editTextLayout, advSettingsLayout;
    public RelativeLayout websiteLinkLayout,
                           youtubeLinkLayout,
                           vimeoLinkLayout;
    public Switch allowSmsSwitch, autoScrollSwitch, chatterSwitch;
    public Switch floatingSwitch, facebookBotSwitch, adBannerSwitch;
    /**
     * These switches are stored on the card as the strings "1" or "0": fillForm checks each one
     * when its card value equals "1", and buildCardFromForm writes it back the same way.
     */
    public Switch addContactsSwitch, reshareSwitch, referralSwitch, qrdexSwitch, cloneSwitch;
    public Switch zoomWebinarSwitch;

    public TextView templateText;
    public ImageView templateArrow;

    public RoundedImageView photoImage;
    /**
     * linkImage is not looked up in bindViews. It is pointed at the product photo row being edited
     * through the static setters, and handleCropResult writes the cropped product image into it.
     */
    public ImageView logoImage, linkImage, selectAddressImage;

    public TextInputLayout cardTitleLayout, firstNameLayout, lastNameLayout, emailLayout, facebookMsgLayout,
                            officeNumberLayout,
                            companyNameLayout, jobTitleLayout, aboutLayout,
                            facebookLayout, twitterLayout, youtubeLayout,
                            instagramLayout, linkedinLayout, pinterestLayout, snapchatLayout,
                            skypeLayout, whatsappLayout, lineLayout, voxerLayout;

    public FrameLayout addressLayout;

    /**
     * linkEdit is likewise assigned from a product photo row rather than from the layout, and is
     * cleared when a new product photo is cropped.
     */
    public EditText cardTitleEdit, firstNameEdit, lastNameEdit, emailEdit, facebookMsgEdit,
                        countryCodeEdit,
                        phoneEdit,
                        officeNumberEdit,
                        companyNameEdit, jobTitleEdit, addressEdit,
                        facebookEdit, twitterEdit, youtubeEdit, instagramEdit, linkedinEdit, pinterestEdit, snapchatEdit,
                        skypeEdit, whatsappEdit, lineEdit, voxerEdit,
                        facebookPageEdit,
                        templateIdEdit, webinarNameEdit, webinarUrlEdit,
                        linkEdit;

    public RTEditText aboutEditor;

    public TextView websiteLinkText, youtubeLinkText, vimeoLinkText;

    public static final String TYPE_LINK = "link";
    public static final String TYPE_YOUTUBE = "youtube";
    public static final String TYPE_VIMEO = "vimeo";

    /**
     * View tag keys must be resource ids, so string resources are reused as keys.
     * customFieldTagKey has the same value; it tags custom field rows, while this key tags product
     * images.
     */
    public final int templateIdTagKey =    R.string.template_id,
                      websiteUrlTagKey =    R.string.website_url;

    /**
     * True only when the activity was opened with an existing card to edit. It picks updateCard
     * over submitNewCard and is passed on to the template selector and the preview screen.
     */
    public boolean isUpdate = false;
    /**
     * Which image the next pick, capture or crop is for: 1 for the profile photo, 2 for the logo,
     * 3 for a product photo. Any other value makes handleCropResult ignore the result.
     */
    public int photoMode = 0;
    /**
     * Either the image value loaded from a card, contact or profile (also passed to
     * setAvatarImage), or the encoding of a freshly cropped bitmap. An empty value hides the
     * remove action in the photo menu.
     */
    public String photoEncoded = "", logoEncoded = "";
    /**
     * Starts as an empty item and is replaced by the card parsed from the extras when editing or
     * cloning. Its card_id is reused as the edit target or as clone_card_id.
     */
    public CardsItem cardItem = new CardsItem();
    public boolean isReUpdate = false;
    public DialogLoading loadingDialog;

    /**
     * The user's cards as held by MainFragment; used for the address suggestions and to hide the
     * "from cards" photo source when empty.
     */
    public List<CardsItem> cardsList = new ArrayList<>();
    /**
     * Distinct non-empty addresses taken from cardsList. They come through a HashSet, so their
     * order does not follow the card order.
     */
    public List<String> mAddress = new ArrayList<>();
    /**
     * isClone marks a copy of another card, which is sent as a new card. isJustTemplate makes
     * fillForm skip the personal data and the sharing switches, keeping only the template look.
     */
    public boolean isClone = false, isJustTemplate = false;
    public UserInfo userInfo = new UserInfo();

    /**
     * Stays null until a template is chosen or a card is loaded. validateTemplateSelected runs
     * first in submitForm because the card building methods dereference it.
     */
    public CardTemplatesItem template = null;
    /**
     * Defaults used until a template result or a loaded card supplies its own colors; both are
     * sent with every card and passed to the template selector.
     */
    public String buttonColor = "#3E6280", textColor = "#FFFFFF";
    /**
     * Links grouped by type. In the JSON built for the server, index 0 of each list becomes the
     * primary link and later indexes become additional ones.
     */
    public List<CardWebsiteItem> websiteLinks = new ArrayList<>(),
                                  youtubeLinks = new ArrayList<>(),
                                  vimeoLinks = new ArrayList<>();

    /**
     * emptyRequiredTagKey tags each inflated custom field row with the template's required flag as
     * an Integer, which validateTemplateFields reads back with an int cast.
     */
    public final int customFieldTagKey =            R.string.template_id,
                      emptyRequiredTagKey =          R.string.income_d_statement;
    /**
     * isTutorial blocks leaving the screen with back and routes a saved card into the tutorial
     * flow; backToMain makes back return to MainActivity.
     */
    public boolean isTutorial = false, backToMain = false;
    /**
     * Contact data for a promotional card, parsed from the PROMOTIONAL_CARD_CON extra. When
     * non-null, buildCardFromForm marks the card promotional and copies the contact's item id and
     * type.
     */
    public JSONGetContactInfoRes contactInfo = null;
    /**
     * useContactInfo is read from the clone extras and makes fillForm keep the contact's photo and
     * fill the form from contactInfo instead of from the cloned card.
     */
    public boolean isPromotional = false, useContactInfo = false;

    // accessors used by the listener classes
    public static boolean getIsUpdate(AddNewVBC activity) {
        return activity.isUpdate;
    }

    public static boolean getIsPromotional(AddNewVBC activity) {
        return activity.isPromotional;
    }

    public static void callFetchProfile(AddNewVBC activity) {
        activity.fetchProfile();
    }

    public static void callOpenTutorial(AddNewVBC activity) {
        activity.openTutorial();
    }

    public static ImageView getLogoImage(AddNewVBC activity) {
        return activity.logoImage;
    }

    public static EditText getCountryCodeEdit(AddNewVBC activity) {
        return activity.countryCodeEdit;
    }

    public static Switch getFloatingSwitch(AddNewVBC activity) {
        return activity.floatingSwitch;
    }

    public static EditText getFacebookPageEdit(AddNewVBC activity) {
        return activity.facebookPageEdit;
    }

    /**
     * Each setter returns its argument so a listener can assign and use the value in one
     * expression.
     */
    public static int setPhotoMode(AddNewVBC activity, int mode) {
        activity.photoMode = mode;
        return mode;
    }

    /**
     * Selects the link input of the product photo row the next crop is meant for; handleCropResult
     * clears it.
     */
    public static EditText setLinkEdit(AddNewVBC activity, EditText editText) {
        activity.linkEdit = editText;
        return editText;
    }

    public static ImageView setLinkImage(AddNewVBC activity, ImageView imageView) {
        activity.linkImage = imageView;
        return imageView;
    }

    public static String setPhotoEncoded(AddNewVBC activity, String photo) {
        activity.photoEncoded = photo;
        return photo;
    }

    /**
     * Replaces the list object itself, so buildCardJson and fillForm work on whatever list was
     * last set here.
     */
    public static List<CardWebsiteItem> setWebsiteLinks(AddNewVBC activity, List<CardWebsiteItem> links) {
        activity.websiteLinks = links;
        return links;
    }

    public static void callOpenTemplateSelector(AddNewVBC activity) {
        activity.openTemplateSelector();
    }

    public static void callShowPhotoMenu(AddNewVBC activity, View view, String type) {
        activity.showPhotoMenu(view, type);
    }

    public static void callAddProductPhotoRow(AddNewVBC activity, CardProductPhotoItem item) {
        activity.addProductPhotoRow(item);
    }

    public static EditText getAddressEdit(AddNewVBC activity) {
        return activity.addressEdit;
    }

    public static List<CardWebsiteItem> setYoutubeLinks(AddNewVBC activity, List<CardWebsiteItem> links) {
        activity.youtubeLinks = links;
        return links;
    }

    public static void callGetCardInfo(AddNewVBC activity, String cardId) {
        activity.getCardInfo(cardId);
    }

    public static EditText getSnapchatEdit(AddNewVBC activity) {
        return activity.snapchatEdit;
    }

    public static List<CardWebsiteItem> setVimeoLinks(AddNewVBC activity, List<CardWebsiteItem> links) {
        activity.vimeoLinks = links;
        return links;
    }

    public static void callOnCardSaved(AddNewVBC activity, String card) {
        activity.onCardSaved(card);
    }

    public static String setLogoEncoded(AddNewVBC activity, String logo) {
        activity.logoEncoded = logo;
        return logo;
    }

    public static List<CardWebsiteItem> getWebsiteLinks(AddNewVBC activity) {
        return activity.websiteLinks;
    }

    public static CardsItem getCardItem(AddNewVBC activity) {
        return activity.cardItem;
    }

    public static TextView getWebsiteLinkText(AddNewVBC activity) {
        return activity.websiteLinkText;
    }

    public static List<CardWebsiteItem> getYoutubeLinks(AddNewVBC activity) {
        return activity.youtubeLinks;
    }

    public static List<CardWebsiteItem> getVimeoLinks(AddNewVBC activity) {
        return activity.vimeoLinks;
    }

    public static TextView getYoutubeLinkText(AddNewVBC activity) {
        return activity.youtubeLinkText;
    }

    public static TextView getVimeoLinkText(AddNewVBC activity) {
        return activity.vimeoLinkText;
    }

    public static TextView getAdvSettingsButton(AddNewVBC activity) {
        return activity.advSettingsButton;
    }

    public static LinearLayout getAdvSettingsLayout(AddNewVBC activity) {
        return activity.advSettingsLayout;
    }

    public static Switch getAdBannerSwitch(AddNewVBC activity) {
        return activity.adBannerSwitch;
    }

    public static EditText getTemplateIdEdit(AddNewVBC activity) {
        return activity.templateIdEdit;
    }

    public static EditText getWebinarNameEdit(AddNewVBC activity) {
        return activity.webinarNameEdit;
    }

    public static EditText getWebinarUrlEdit(AddNewVBC activity) {
        return activity.webinarUrlEdit;
    }

    public static Switch getZoomWebinarSwitch(AddNewVBC activity) {
        return activity.zoomWebinarSwitch;
    }

    public static LinearLayout getProductPhotoLayout(AddNewVBC activity) {
        return activity.productPhotoLayout;
    }

    public static ImageView getLinkImage(AddNewVBC activity) {
        return activity.linkImage;
    }

    public static EditText getLinkEdit(AddNewVBC activity) {
        return activity.linkEdit;
    }

    public static boolean callValidateCardTitle(AddNewVBC activity) {
        return activity.validateCardTitle();
    }

    public static RoundedImageView getPhotoImage(AddNewVBC activity) {
        return activity.photoImage;
    }

    public static boolean callValidateFirstName(AddNewVBC activity) {
        return activity.validateFirstName();
    }

    public static void callCheckGalleryPermission(AddNewVBC activity) {
        activity.checkGalleryPermission();
    }

    public static void callCheckCameraPermission(AddNewVBC activity) {
        activity.checkCameraPermission();
    }

    /**
     * callDismissLoading and dismissLoadingFor do the same thing, as do the other paired accessors
     * below that forward to the same member.
     */
    public static void callDismissLoading(AddNewVBC activity) {
        activity.dismissLoading();
    }

    public static void dismissLoadingFor(AddNewVBC activity) {
        activity.dismissLoading();
    }

    public static void openTemplateSelectorFor(AddNewVBC activity) {
        activity.openTemplateSelector();
    }

    public static CardsItem getCard(AddNewVBC activity) {
        return activity.cardItem;
    }

    public static void loadCardById(AddNewVBC activity, String cardId) {
        activity.getCardInfo(cardId);
    }

    public static void notifyCardSaved(AddNewVBC activity, String card) {
        activity.onCardSaved(card);
    }

    // The product photo row whose image and title the cropped photo goes to.
    public static ImageView setSelectedImage(AddNewVBC activity, ImageView imageView) {
        activity.linkImage = imageView;
        return imageView;
    }

    /**
     * Same effect as setLinkEdit: the link input of the row receiving the crop.
     */
    public static EditText setSelectedField(AddNewVBC activity, EditText editText) {
        activity.linkEdit = editText;
        return editText;
    }

    public static void showPhotoPopup(AddNewVBC activity, View view, String type) {
        activity.showPhotoMenu(view, type);
    }

    /**
     * Sets up the screen in a fixed order: views are looked up first, listeners attached to them
     * next, and data loaded last, because each step uses fields set by the one before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is inflated so the rich text editor views pick up
        // its attributes.
        setTheme(R.style.RTEThemeLight);
        setContentView(R.layout.activity_add_new_vbc);

        // Any exception during setup is logged and the activity stays open with whatever state was
        // reached before the failure.
        try{
            bindViews(savedInstanceState);
            bindListeners();
            initData();
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Looks up every view used by the form and builds the rich text manager. The saved state is
     * passed to RTManager so the about editor's content can be restored after recreation.
     */
    public final void bindViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolTitle = findViewById(R.id.txt_tool_title);
        templateLayout = findViewById(R.id.linear_template);
        templateText = findViewById(R.id.txt_template);
        templateArrow = findViewById(R.id.arrow_template);

        photoRipple = findViewById(R.id.ripple_layout_photo);
        photoImage = findViewById(R.id.image_upload_photo);
        logoLayout = findViewById(R.id.linear_logo);
        logoImage = findViewById(R.id.image_upload_logo);
        autoScrollLayout = findViewById(R.id.linear_auto_scroll_prod_photo);
        autoScrollSwitch = findViewById(R.id.switch_auto_scroll_prod_photo);

        productPhotoLayout = findViewById(R.id.linear_product_photo);

        cardTitleLayout = findViewById(R.id.input_layout_vbcard_title);
        cardTitleEdit = findViewById(R.id.edit_card_title);
        firstNameLayout = findViewById(R.id.input_layout_first_name);
        firstNameEdit = findViewById(R.id.edit_first_name);
        lastNameLayout = findViewById(R.id.input_layout_last_name);
        lastNameEdit = findViewById(R.id.edit_last_name);
        emailLayout = findViewById(R.id.input_layout_email);
        emailEdit = findViewById(R.id.edit_email);
        phoneLayout = findViewById(R.id.linear_phone_num);
        countryCodeLayout = findViewById(R.id.linearCountryCode);
        countryCodeEdit = findViewById(R.id.editCountryCode);
        phoneEdit = findViewById(R.id.edit_phone_number);
        allowSmsLayout = findViewById(R.id.linear_allow_sms);
        allowSmsSwitch = findViewById(R.id.switch_allow_sms);
        facebookMsgLayout = findViewById(R.id.input_layout_facebook_msg_url);
        facebookMsgEdit = findViewById(R.id.edit_facebook_msg_url);

        chatterSwitch = findViewById(R.id.switch_elify_chatter);
        floatingSwitch = findViewById(R.id.switch_floating);
        facebookBotSwitch = findViewById(R.id.switch_facebook_msg_bot);
        facebookPageEdit = findViewById(R.id.edit_facebook_page_id);

        officeNumberLayout = findViewById(R.id.input_office_number);
        officeNumberEdit = findViewById(R.id.edit_office_number);

        companyNameLayout = findViewById(R.id.input_layout_company_name);
        companyNameEdit = findViewById(R.id.edit_company_name);
        jobTitleLayout = findViewById(R.id.input_layout_job_title);
        jobTitleEdit = findViewById(R.id.edit_job_title);
        addressLayout = findViewById(R.id.layout_address);
        addressEdit = findViewById(R.id.edit_address);
        selectAddressImage = findViewById(R.id.img_select_address);

        facebookLayout = findViewById(R.id.input_layout_facebook);
        facebookEdit = findViewById(R.id.edit_facebook);
        twitterLayout = findViewById(R.id.input_layout_twitter);
        twitterEdit = findViewById(R.id.edit_twitter);
        youtubeLayout = findViewById(R.id.input_layout_youtube);
        youtubeEdit = findViewById(R.id.edit_youtube);
        instagramLayout = findViewById(R.id.input_layout_instagram);
        instagramEdit = findViewById(R.id.edit_instagram);
        linkedinLayout = findViewById(R.id.input_layout_linkedin);
        linkedinEdit = findViewById(R.id.edit_linkedin);
        pinterestLayout = findViewById(R.id.input_layout_pinterest);
        pinterestEdit = findViewById(R.id.edit_pinterest);
        snapchatLayout = findViewById(R.id.input_layout_snapchat);
        snapchatEdit = findViewById(R.id.edit_snapchat);
        skypeLayout = findViewById(R.id.input_layout_skype);
        skypeEdit = findViewById(R.id.edit_skype);
        whatsappLayout = findViewById(R.id.input_layout_whatsapp);
        whatsappEdit = findViewById(R.id.edit_whatsapp);
        lineLayout = findViewById(R.id.input_layout_line);
        lineEdit = findViewById(R.id.edit_line);
        voxerLayout = findViewById(R.id.input_layout_voxer);
        voxerEdit = findViewById(R.id.edit_voxer);

        aboutLayout = findViewById(R.id.input_layout_about);
        aboutEditor = findViewById(R.id.rt_edit_about_text);

        websiteLinkLayout = findViewById(R.id.relative_website_link);
        websiteLinkText = findViewById(R.id.txt_website_link);
        youtubeLinkLayout = findViewById(R.id.relative_youtube_link);
        youtubeLinkText = findViewById(R.id.txt_youtube_link);
        vimeoLinkLayout = findViewById(R.id.relative_vimeo_link);
        vimeoLinkText = findViewById(R.id.txt_vimeo_link);
        editTextLayout = findViewById(R.id.linear_edit_text);

        advSettingsButton = findViewById(R.id.btn_adv_settings);
        advSettingsLayout = findViewById(R.id.layout_adv_settings);

        addContactsSwitch = findViewById(R.id.switch_add_phone_contacts);
        reshareSwitch = findViewById(R.id.switch_reshare_my_card);
        adBannerSwitch = findViewById(R.id.switch_ad_banner);
        referralSwitch = findViewById(R.id.switch_referral_id);
        qrdexSwitch = findViewById(R.id.switch_add_qrdex);
        cloneSwitch = findViewById(R.id.switch_clone_card);
        templateIdEdit = findViewById(R.id.edit_template_id);
        copyTemplateIdButton = findViewById(R.id.btn_copy_template_id);
        zoomWebinarSwitch = findViewById(R.id.switch_show_zoom_webinar);
        webinarNameEdit = findViewById(R.id.edit_webinar_name);
        webinarUrlEdit = findViewById(R.id.edit_webinar_url);

        RTApi rtApi = new RTApi(this, new RTProxyImpl(this), new RTMediaFactoryImpl(this, true));
        rtManager = new RTManager(rtApi, savedInstanceState);

        ViewGroup rteToolbarContainer = findViewById(R.id.rte_toolbar_container);
        RTToolbar rteToolbar = findViewById(R.id.rte_toolbar_1);
        // The editor toolbar is registered only when the layout contains it; the about editor is
        // registered either way.
        if (rteToolbar != null) {
            rtManager.registerToolbar(rteToolbarContainer, rteToolbar);
        }
        // register RTEditText
        rtManager.registerEditor(aboutEditor, true);
    }

    /**
     * Attaches listeners that receive this activity and work on it through the static accessors.
     * The card title and first name get live validation from FieldValidationWatcher.
     */
    public final void bindListeners() {
        // Template Selector
        templateLayout.setOnClickListener(new AddNewVbcClickListener(this));
        // Profile Photo
        photoImage.setOnClickListener(new VbcProfilePhotoClickListener(this));
        photoImage.setOnLongClickListener(new PhotoLongClickListener(this));
        // VB Card Logo
        logoImage.setOnClickListener(new LogoClickListener(this));
        logoImage.setOnLongClickListener(new LogoLongClickListener(this));
        // VB Card Title
        cardTitleEdit.addTextChangedListener(new FieldValidationWatcher(cardTitleEdit));
        // First Name
        firstNameEdit.addTextChangedListener(new FieldValidationWatcher(firstNameEdit));
        // Country code
        countryCodeLayout.setOnClickListener(new CountryCodeClickListener(this));
        countryCodeEdit.addTextChangedListener(new CountryCodeTextWatcher(this));
        // Chat
        chatterSwitch.setOnCheckedChangeListener(new ChatterSwitchListener(this));
        facebookBotSwitch.setOnCheckedChangeListener(new FacebookBotSwitchListener(this));
        // Address
        selectAddressImage.setOnClickListener(new AddressSelectClickListener(this));
        // About
        aboutEditor.setOnFocusChangeListener(new AboutFocusListener(this));
        // Website Link(s)
        websiteLinkLayout.setOnClickListener(new AddNewVBCWebLinkClickListener(this));
        // Youtube Link(s)
        youtubeLinkLayout.setOnClickListener(new WebsiteHost(this));
        // Vimeo Link(s)
        vimeoLinkLayout.setOnClickListener(new VimeoLinkClickListener(this));

        advSettingsButton.setOnClickListener(new AdvSettingsClickListener(this));
        adBannerSwitch.setOnCheckedChangeListener(new AdBannerSwitchListener(this));
        copyTemplateIdButton.setOnClickListener(new CopyIdClickListener(this));
        zoomWebinarSwitch.setOnCheckedChangeListener(new VbcSwitchListener(this));
    }

    /**
     * Prepares the action bar, loads the user and card data, prefills defaults, and then picks one
     * of three modes from the intent extras: clone, edit, or new card.
     */
    public final void initData() {
        applyStatusBarColor();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this));
        getSupportActionBar().setTitle("");
        toolTitle.setText(R.string.new_card);

        loadingDialog = new DialogLoading(this);
        userInfo = Global.getUserInfo(this);
        // Passing false to getCardsList follows the MainFragment API; the list also controls
        // whether the photo menu offers "from cards".
        cardsList = MainFragment.getCardsList(false);

        // Collecting addresses in a set removes duplicates. For example, three cards with
        // addresses A, A and B give two suggestions, and cards with no address add nothing.
        Set<String> mySet = new HashSet<String>();
        for (int i = 0; i < cardsList.size(); i++) {
            if (Global.isDataExist(cardsList.get(i).address))
                mySet.add(cardsList.get(i).address);
        }

        mAddress.clear();
        mAddress.addAll(mySet);

        // With no stored addresses the picker icon has nothing to offer, so it is hidden.
        if (mAddress.size() == 0) {
            selectAddressImage.setVisibility(View.GONE);
        }

        Global.setImageViewColor(templateArrow, ContextCompat.getColor(this, R.color.white));

        templateText.setText("");
        websiteLinkText.setText("");
        youtubeLinkText.setText("");
        vimeoLinkText.setText("");

        // set from userInfo
        firstNameEdit.setText(userInfo.first_name);
        lastNameEdit.setText(userInfo.last_name);

        // These inputs start disabled. Listeners attached in bindListeners can change them, and
        // fillForm only sets their values.
        floatingSwitch.setEnabled(false);
        facebookPageEdit.setEnabled(false);
        // Each social input starts with its domain prefix so the user types only the handle after
        // it.
        facebookEdit.setText(S_FACEBOOK);
        twitterEdit.setText(S_TWITTER);
        youtubeEdit.setText(S_YOUTUBE);
        instagramEdit.setText(S_INSTAGRAM);
        linkedinEdit.setText(S_LINKEDIN);
        pinterestEdit.setText(S_PINTEREST);
        advSettingsButton.setVisibility(View.VISIBLE);
        advSettingsLayout.setVisibility(View.GONE);
        templateIdEdit.setEnabled(false);
        webinarNameEdit.setEnabled(false);
        webinarUrlEdit.setEnabled(false);

        // In the tutorial the up arrow is hidden, but the backToMain extra below can turn it back
        // on.
        if(Global.isTutorial(this)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            isTutorial = Global.isTutorial(this);
        }

        // Promotional extras are read before the mode branch so that fillForm and the template
        // result handler can already see contactInfo.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            backToMain = extras.getBoolean("IS_BACK_TO_MAIN", false);
            if(backToMain)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            isPromotional = extras.getBoolean("PROMOTIONAL_CARD", false);
            if(extras.containsKey("PROMOTIONAL_CARD_CON")) {
                String jPeople = extras.getString("PROMOTIONAL_CARD_CON");
                contactInfo  = new Gson().fromJson(jPeople, JSONGetContactInfoRes.class);
            }
        }

        // IS_CLONE takes priority over CARD_ITEM because a clone request also carries CARD_ITEM.
        // Only a plain CARD_ITEM turns on edit mode.
        if(extras != null && extras.containsKey("IS_CLONE")) {
            restoreCloneState(extras);
        } else if(extras != null && extras.containsKey("CARD_ITEM")) {
            isUpdate = true;

            toolTitle.setText(R.string.edit_card);

            String jCard = extras.getString("CARD_ITEM");
            cardItem = new Gson().fromJson(jCard, CardsItem.class);
            isReUpdate = extras.getBoolean("IS_RE_UPDATE");

            cardTitleEdit.setText(cardItem.card_title);
            fillForm(cardItem);
        } else {
            // A new card starts from the stored country code and opens the template selector right
            // away, since no template exists yet.
            countryCodeEdit.setText(Global.getCountryCode(this));
            openTemplateSelector();
        }

        // A new card's default CardsItem, or a loaded card without a custom template id, triggers
        // a request whose listener can fill in the template id.
        if(!Global.isDataExist(cardItem.custom_template_id))
            fetchCustomTemplateId();

        // The country code row is hidden whatever the mode; a custom template shows country code
        // through its own inflated row.
        countryCodeLayout.setVisibility(View.GONE);
    }

    /**
     * Despite the parameter name, this receives intent extras, either from the launch intent or
     * from a template selector result. isUpdate is always cleared, but the form is filled only
     * when IS_CLONE is true.
     */
    public final void restoreCloneState(Bundle savedInstanceState) {
        isUpdate = false;
        isClone = savedInstanceState.getBoolean("IS_CLONE");

        if(isClone) {
            String jCard = savedInstanceState.getString("CARD_ITEM");
            cardItem = new Gson().fromJson(jCard, CardsItem.class);

            if(savedInstanceState.containsKey("IS_JUST_TEMPLATE"))
                isJustTemplate = savedInstanceState.getBoolean("IS_JUST_TEMPLATE", false);

            if(savedInstanceState.containsKey("IS_USE_CONTACT_INFO"))
                useContactInfo = savedInstanceState.getBoolean("IS_USE_CONTACT_INFO", false);

            // Only the presence of IS_CLONE_MINE is checked, not its value. It picks a "copy of"
            // title built from the card title, otherwise one built from the card's display name.
            if(savedInstanceState.containsKey("IS_CLONE_MINE"))
                cardTitleEdit.setText(String.format(getString(R.string.copy_of_), cardItem.card_title)); // Card Title
            else
                cardTitleEdit.setText(String.format(getString(R.string.copy_of_card), cardItem.display_name)); // Card Title

            fillForm(cardItem);
        }
    }

    /**
     * Colors the status bar on API 21 and later; earlier versions keep the theme color.
     */
    public final void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elify_blue));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the editor save its state into the same bundle that bindViews passes back to the
        // RTManager constructor.
        rtManager.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rtManager can still be null here if bindViews threw inside the guarded block of
        // onCreate.
        if (rtManager != null)
            rtManager.onDestroy(isFinishing());
    }

    /**
     * Serializes the card with Gson, parses it into a JsonObject, then adds the template fields
     * (custom templates only) and the three link groups. template must be non-null, which
     * submitForm guarantees.
     */
    public final JsonObject buildCardJson(CardsItem card) {
        String cardJson = new Gson().toJson(card);
        JsonObject obj = new JsonParser().parse(cardJson).getAsJsonObject();

        if (template.getIs_custom() == 1) {
            obj.add("fields", buildFieldsJson()); // custom template fields
        }

        // website link(s)
        JsonObject websites = new JsonObject();
        for (int i = 0; i < websiteLinks.size(); i++) {
            JsonObject link = new JsonObject();
            link.addProperty("title", websiteLinks.get(i).title);
            link.addProperty("website", websiteLinks.get(i).website);
            link.addProperty("open_in_tab", websiteLinks.get(i).open_in_tab);
            // Keys follow the list index. For example, three website links produce "primary",
            // "add_1" and "add_2", each holding title, website and open_in_tab.
            websites.add(i == 0 ? "primary" : "add_" + i, link);
        }
        obj.add("website_links", websites);

        // Youtube link(s)
        JsonObject youtubes = new JsonObject();
        for (int i = 0; i < youtubeLinks.size(); i++) {
            JsonObject link = new JsonObject();
            link.addProperty("title", youtubeLinks.get(i).title);
            link.addProperty("website", youtubeLinks.get(i).website);
            if (i == 0)
                youtubes.add("primary", link);
            else
                youtubes.add("add_" + i, link);
        }
        // YouTube and Vimeo links use the same key scheme as websites but carry no open_in_tab
        // value.
        obj.add("youtube_links", youtubes);

        // Vimeo link(s)
        JsonObject vimeos = new JsonObject();
        for (int i = 0; i < vimeoLinks.size(); i++) {
            JsonObject link = new JsonObject();
            link.addProperty("title", vimeoLinks.get(i).title);
            link.addProperty("website", vimeoLinks.get(i).website);
            if (i == 0)
                vimeos.add("primary", link);
            else
                vimeos.add("add_" + i, link);
        }
        obj.add("vimeo_links", vimeos);

        return obj;
    }

    /**
     * Gathers one value per template field, keyed by its field id, from the fixed inputs for known
     * ids or from the inflated row for any other id. Fields without a matching view are left out.
     */
    public final JsonObject buildFieldsJson() {
        JsonObject fields = new JsonObject();

        for (CardTemplatesFieldItem cardField: template.getMyFields()) {
            String value;
            switch (cardField.getField_id()) {
                case "firstname":
                    value = firstNameEdit.getText().toString();
                    break;
                case "lastname":
                    value = lastNameEdit.getText().toString();
                    break;
                case "email":
                    value = emailEdit.getText().toString();
                    break;
                case "country_code":
                    // A custom template shows this field as an inflated row, so its entry is used.
                    View countryRow = findCustomFieldRow("country_code");
                    // For a custom template, country_code has no fixed input of its own in
                    // applyTemplateVisibility, so it is inflated as a row. This reads that row,
                    // falling back to the hidden country code input when no row exists.
                    value = countryRow != null ? ((EditText) countryRow.findViewById(R.id.edit_empty)).getText().toString()
                            : countryCodeEdit.getText().toString();
                    break;
                case "phone":
                    value = phoneEdit.getText().toString();
                    break;
                case "telephone":
                    value = officeNumberEdit.getText().toString();
                    break;
                case "photo":
                    value = photoEncoded;
                    break;
                case "logo":
                    value = logoEncoded;
                    break;
                case "company_name":
                    value = companyNameEdit.getText().toString();
                    break;
                case "job_title":
                    value = jobTitleEdit.getText().toString();
                    break;
                case "address":
                    value = addressEdit.getText().toString();
                    break;
                case "facebook_url":
                    // Same prefix rule as buildCardFromForm: "facebook.com/" alone is sent as "",
                    // while "facebook.com/abc" is sent unchanged.
                    value = facebookEdit.getText().toString().equals(S_FACEBOOK) ? "" : facebookEdit.getText().toString();
                    break;
                case "twitter_url":
                    value = twitterEdit.getText().toString().equals(S_TWITTER) ? "" : twitterEdit.getText().toString();
                    break;
                case "youtubevideo_url":
                    value = youtubeEdit.getText().toString().equals(S_YOUTUBE) ? "" : youtubeEdit.getText().toString();
                    break;
                case "instagram_url":
                    value = instagramEdit.getText().toString().equals(S_INSTAGRAM) ? "" : instagramEdit.getText().toString();
                    break;
                case "linkedin_url":
                    value = linkedinEdit.getText().toString().equals(S_LINKEDIN) ? "" : linkedinEdit.getText().toString();
                    break;
                case "pinterest_url":
                    value = pinterestEdit.getText().toString().equals(S_PINTEREST) ? "" : pinterestEdit.getText().toString();
                    break;
                case "snapchat_url":
                    value = snapchatEdit.getText().toString();
                    break;
                case "skype_url":
                    value = skypeEdit.getText().toString();
                    break;
                case "whatsapp_url":
                    value = whatsappEdit.getText().toString();
                    break;
                case "line_url":
                    value = lineEdit.getText().toString();
                    break;
                case "voxer":
                    value = voxerEdit.getText().toString();
                    break;
                case "about":
                    // The about text is sent as HTML so the formatting from the rich editor is
                    // kept.
                    value = aboutEditor.getText(RTFormat.HTML);
                    break;
                default:
                    // custom field, find its inflated row
                    View match = findCustomFieldRow(cardField.getField_id());
                    // An id with no inflated row is skipped entirely, so it does not appear in the
                    // fields object.
                    if (match == null)
                        continue;
                    EditText customEdit = match.findViewById(R.id.edit_empty);
                    value = customEdit.getText().toString();
                    break;
            }

            fields.addProperty(cardField.getField_id(), value);
        }

        return fields;
    }

    /** The inflated custom field row for this field id, or null when there is none. */
    public final View findCustomFieldRow(String fieldId) {
        for (int i = 0; i < editTextLayout.getChildCount(); i++) {
            View child = editTextLayout.getChildAt(i);
            // Every child of editTextLayout is inflated in applyTemplateVisibility with a String
            // tag under this key, so the cast holds for rows added there.
            if (((String) child.getTag(customFieldTagKey)).equals(fieldId)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Loads a card into the form. It rebuilds template from the card's template fields, applies
     * the template's visibility, then fills values. A custom template fills only the fields it
     * lists; other templates fill the fixed inputs, skipping personal data when isJustTemplate is
     * set.
     */
    public final void fillForm(CardsItem cardItem) {
        // template
        template = new CardTemplatesItem();
        template.setId(cardItem.template_id);
        template.setUrl(cardItem.template_url);
        template.setTitle(cardItem.template_title);
        template.setDescription(cardItem.template_description);
        template.setIs_custom(cardItem.is_custom);
        template.setIs_product_photo(cardItem.is_product_photo);
        // The template's field list comes from the card, so a custom template shows the card's
        // stored values rather than the template's defaults.
        template.setMyFields(cardItem.getCardFields());

        buttonColor = cardItem.button_color;
        textColor = cardItem.text_color;

        templateText.setText(template.getTitle()); // template.title
        // Visibility has to be applied before filling because it clears and rebuilds
        // editTextLayout; custom rows get their values there from each field's stored value.
        applyTemplateVisibility();

        if(template.getIs_custom() == 1) {
            // fill fields first
            for (CardTemplatesFieldItem cardField: template.getMyFields()) {
                // The field id is first mapped to a one character key, then the key chooses the
                // input. An id not listed keeps '_' and matches no case, since its value was
                // already placed in its inflated row.
                char key = '_';
                switch (cardField.getField_id()) {
                    case "firstname":
                        key = 'A';
                        break;
                    case "lastname":
                        key = 'B';
                        break;
                    case "email":
                        key = 'C';
                        break;
                    case "country_code":
                        key = 'S';
                        break;
                    case "phone":
                        key = 'D';
                        break;
                    case "telephone":
                        key = 'I';
                        break;
                    case "photo":
                        key = 'K';
                        break;
                    case "logo":
                        key = 'J';
                        break;
                    case "company_name":
                        key = 'P';
                        break;
                    case "job_title":
                        key = 'O';
                        break;
                    case "address":
                        key = 'L';
                        break;
                    case "facebook_url":
                        key = 'M';
                        break;
                    case "twitter_url":
                        key = 'N';
                        break;
                    case "youtubevideo_url":
                        key = 'R';
                        break;
                    case "instagram_url":
                        key = 'V';
                        break;
                    case "linkedin_url":
                        key = 'W';
                        break;
                    case "pinterest_url":
                        key = 'X';
                        break;
                    case "snapchat_url":
                        key = 'Y';
                        break;
                    case "skype_url":
                        key = 'Z';
                        break;
                    case "whatsapp_url":
                        key = 'a';
                        break;
                    case "line_url":
                        key = 'b';
                        break;
                    case "voxer":
                        key = 'c';
                        break;
                    case "about":
                        key = 'E';
                        break;
                }

                switch (key) {
                    case 'A':
                        firstNameEdit.setText(cardField.getField_value());
                        break;
                    case 'B':
                        lastNameEdit.setText(cardField.getField_value());
                        break;
                    case 'C':
                        emailEdit.setText(cardField.getField_value());
                        break;
                    case 'S':
                        countryCodeEdit.setText(cardField.getField_value());
                        break;
                    case 'D':
                        phoneEdit.setText(cardField.getField_value());
                        break;
                    case 'I':
                        officeNumberEdit.setText(cardField.getField_value());
                        break;
                    case 'K':
                        // The stored image value is kept as photoEncoded so a card saved without a
                        // new photo sends the existing one back.
                        photoEncoded = cardField.getField_value();
                        Global.setAvatarImage(this, cardField.getField_value(), photoImage, R.drawable.ic_loading); // photo
                        break;
                    case 'J':
                        logoEncoded = cardField.getField_value();
                        Global.setAvatarImage(this, cardField.getField_value(), logoImage, R.drawable.ic_loading); // logo
                        break;
                    case 'P':
                        companyNameEdit.setText(cardField.getField_value());
                        break;
                    case 'O':
                        jobTitleEdit.setText(cardField.getField_value());
                        break;
                    case 'L':
                        addressEdit.setText(cardField.getField_value());
                        break;
                    // For the social ids, an empty stored value leaves the domain prefix from
                    // initData in place, which then saves as empty again.
                    case 'M':
                        // facebook
                        if(Global.isDataExist(cardField.getField_value()))
                            facebookEdit.setText(cardField.getField_value());
                        break;
                    case 'N':
                        // twitter
                        if(Global.isDataExist(cardField.getField_value()))
                            twitterEdit.setText(cardField.getField_value());
                        break;
                    case 'R':
                        // youtube
                        if(Global.isDataExist(cardField.getField_value()))
                            youtubeEdit.setText(cardField.getField_value());
                        break;
                    case 'V':
                        // instagram
                        if(Global.isDataExist(cardField.getField_value()))
                            instagramEdit.setText(cardField.getField_value());
                        break;
                    case 'W':
                        // linkedin
                        if(Global.isDataExist(cardField.getField_value()))
                            linkedinEdit.setText(cardField.getField_value());
                        break;
                    case 'X':
                        // pinterest
                        if(Global.isDataExist(cardField.getField_value()))
                            pinterestEdit.setText(cardField.getField_value());
                        break;
                    case 'Y':
                        snapchatEdit.setText(cardField.getField_value());
                        break;
                    case 'Z':
                        skypeEdit.setText(cardField.getField_value());
                        break;
                    case 'a':
                        whatsappEdit.setText(cardField.getField_value());
                        break;
                    case 'b':
                        lineEdit.setText(cardField.getField_value());
                        break;
                    case 'c':
                        voxerEdit.setText(cardField.getField_value());
                        break;
                    case 'E':
                        aboutEditor.setRichTextEditing(true, cardField.getField_value());
                        break;
                }
            }
        } else {
            // default fields
            if(!isJustTemplate) {
                // first name
                firstNameEdit.setText(cardItem.first_name);
                // last name
                lastNameEdit.setText(cardItem.last_name);
                // email
                emailEdit.setText(cardItem.email);
                // phone
                phoneEdit.setText(cardItem.phone);

                // allow sms switch
                allowSmsSwitch.setChecked(cardItem.phone_sms_allow.equals("1"));
                // Facebook messenger
                facebookMsgEdit.setText(cardItem.facebook_messenger);

                // office number (phone 2)
                officeNumberEdit.setText(cardItem.phone_alternative);

                // photo
                if (!useContactInfo) {
                    // When the clone uses contact info, the card's photo is skipped and
                    // fillContactInfo supplies the photo at the end of this branch.
                    photoEncoded = cardItem.photo;
                    Global.setAvatarImage(AddNewVBC.this, photoEncoded, photoImage, R.drawable.ic_loading); // photo
                }

                // address
                addressEdit.setText(cardItem.address);
                // facebook
                if(Global.isDataExist(cardItem.facebook))
                    facebookEdit.setText(cardItem.facebook);
                // twitter
                if(Global.isDataExist(cardItem.twitter))
                    twitterEdit.setText(cardItem.twitter);
                // youtube
                if(Global.isDataExist(cardItem.youtube))
                    youtubeEdit.setText(cardItem.youtube);
                // instagram
                if(Global.isDataExist(cardItem.instagram))
                    instagramEdit.setText(cardItem.instagram);
                // linkedin
                if(Global.isDataExist(cardItem.linkedin))
                    linkedinEdit.setText(cardItem.linkedin);
                // pinterest
                if(Global.isDataExist(cardItem.pinterest))
                    pinterestEdit.setText(cardItem.pinterest);
                // snapchat
                snapchatEdit.setText(cardItem.snapchat);
                // skype
                skypeEdit.setText(cardItem.skype);
                // whatsapp
                whatsappEdit.setText(cardItem.whatsapp);
                // line
                lineEdit.setText(cardItem.line);
                // voxer
                voxerEdit.setText(cardItem.voxer);
            }

            // my logo
            logoEncoded = cardItem.logo;
            // Logo, auto scroll, product photos, texts and links are filled even when
            // isJustTemplate skips the personal data above.
            Global.setAvatarImage(AddNewVBC.this, logoEncoded, logoImage, R.drawable.ic_loading);

            autoScrollSwitch.setChecked(cardItem.auto_scroll.equals("1")); // auto_scroll

            // product photo
            productPhotoLayout.removeAllViews();

            // Rows are rebuilt from scratch: one row per stored product photo, in the card's
            // order.
            if (cardItem.getCardProducts() != null) {
                for (CardProductPhotoItem item : cardItem.getCardProducts()) {
                    addProductPhotoRow(item);
                }
            }

            // One more empty placeholder row follows the stored products, giving the user a slot
            // to add a new photo.
            addProductPhotoRow(null);

            // company name
            companyNameEdit.setText(cardItem.company_name);
            // job title
            jobTitleEdit.setText(cardItem.job_title);
            // about
            aboutEditor.setRichTextEditing(true, cardItem.about_text);
            // website link(s)
            for (CardWebsiteItem item: cardItem.getCardLinks()) {
                // Links are appended to the three lists without clearing them first, sorted by
                // type; a type other than the three constants is dropped.
                switch (item.type) {
                    case (TYPE_LINK):
                        websiteLinks.add(item);
                        break;
                    case (TYPE_YOUTUBE):
                        youtubeLinks.add(item);
                        break;
                    case (TYPE_VIMEO):
                        vimeoLinks.add(item);
                        break;
                }
            }

            // The summary shows the first URL plus a count of the rest. For example, three website
            // links show the first URL followed by " +2".
            if (websiteLinks.size() > 0) { // website list
                websiteLinkText.setText(websiteLinks.get(0).website);
            }

            if (websiteLinks.size() > 1) {
                String add = String.valueOf(websiteLinks.size() - 1);
                websiteLinkText.append(" +" + add);
            }

            if (youtubeLinks.size() > 0) { // Youtube list
                youtubeLinkText.setText(youtubeLinks.get(0).website);
            }

            if (youtubeLinks.size() > 1) {
                String add = String.valueOf(youtubeLinks.size() - 1);
                youtubeLinkText.append(" +" + add);
            }

            if (vimeoLinks.size() > 0) { // Vimeo list
                vimeoLinkText.setText(vimeoLinks.get(0).website);
            }

            if (vimeoLinks.size() > 1) {
                String add = String.valueOf(vimeoLinks.size() - 1);
                vimeoLinkText.append(" +" + add);
            }

            // Contact data is applied last so it overrides the cloned card's personal fields, and
            // its links are appended after the card's links.
            if(useContactInfo) {
                if(contactInfo != null)
                    fillContactInfo();
            }
        }

        // The chat settings and the webinar settings below are restored for every template type,
        // including just-template clones.
        chatterSwitch.setChecked(cardItem.show_chat_button.equals("1")); // chat button
        floatingSwitch.setChecked(cardItem.chat_button_floating.equals("1")); // floating
        facebookBotSwitch.setChecked(cardItem.facebook_page_id_allow.equals("1")); // fb msg bot
        facebookPageEdit.setText(cardItem.facebook_page_id); // fb msg bot page id

        if(!isJustTemplate) {
            // The banner is turned off only when all three hold: the card has it off, this is not
            // a clone, and the user is premium. For example, a non-premium user always sees it on.
            if(!cardItem.shuffle_ad_banner.equals("1") && !isClone && Global.isPremiumVbc(this))
                adBannerSwitch.setChecked(false); // premium user kept the ad banner off
            else
                adBannerSwitch.setChecked(true); // shuffle ad banner

            addContactsSwitch.setChecked(cardItem.add_to_phone_contacts.equals("1")); // add to phone contacts
            reshareSwitch.setChecked(cardItem.reshare_my_card.equals("1")); // reshare my card
            referralSwitch.setChecked(cardItem.show_referral_id.equals("1")); // referral id
            qrdexSwitch.setChecked(cardItem.to_show_addto1qrdex.equals("1")); // qrdex
        }

        // A clone keeps the defaults for the clone switch and template id, so it does not copy the
        // source card's settings.
        if(!isClone) {
            cloneSwitch.setChecked(cardItem.clone_allow.equals("1")); // clone
            templateIdEdit.setText(cardItem.custom_template_id); // Template ID
        }

        zoomWebinarSwitch.setChecked(cardItem.webinar_allow.equals("1")); // zoom webinar
        webinarNameEdit.setText(cardItem.webinar_name); // Webinar Name
        webinarUrlEdit.setText(cardItem.webinar_id); // Webinar Url
    }

    /**
     * Shows the photo source popup anchored at the tapped view. Menu items are hidden by context,
     * and the chosen item is handled by PhotoMenuItemListener with the same type.
     */
    public final void showPhotoMenu(View view, String type) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.PopupMenuStyle);

        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.popup_new_photo, popup.getMenu());

        // With no saved cards there is nothing to copy an image from, so that source is hidden.
        if(cardsList.size() == 0)
            popup.getMenu().findItem(R.id.action_from_cards).setVisible(false);

        // Remove is offered for the photo or logo only when an image value exists, and never for
        // product photos, whose rows have their own remove control.
        if(type.equals(photoType)) {
            if(!Global.isDataExist(photoEncoded)) {
                popup.getMenu().findItem(R.id.action_remove).setVisible(false);
            }
        } else if(type.equals(logoType)) {
            if(!Global.isDataExist(logoEncoded)) {
                popup.getMenu().findItem(R.id.action_remove).setVisible(false);
            }
        } else if(type.equals(productType)) {
            popup.getMenu().findItem(R.id.action_remove).setVisible(false);
        }

        popup.show();
        // The listener is attached after show; this still works because it is consulted only when
        // an item is clicked.
        popup.setOnMenuItemClickListener(new PhotoMenuItemListener(this, type));
    }

    /**
     * Inflates one product photo row and appends it to productPhotoLayout. A null item gives an
     * empty placeholder row. Any failure, including a non-numeric product id, is logged and the
     * row is not added.
     */
    public final void addProductPhotoRow(CardProductPhotoItem item) {
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.linear_product_photo, productPhotoLayout, false);

            TextView txtRemove = view.findViewById(R.id.txt_remove);
            ImageView imageView = view.findViewById(R.id.image_product_photo);
            EditText editLink = view.findViewById(R.id.edit_link);

            if (item == null) {
                editLink.setText("");
                // A placeholder row is marked by storing the placeholder drawable id as its id tag
                // and an empty URL; buildCardFromForm skips rows with that id.
                imageView.setTag(templateIdTagKey, R.drawable.ic_product_photo);
                imageView.setTag(websiteUrlTagKey, "");
            } else {
                editLink.setText(item.getLink());
                Global.setAvatarImage(this, item.getUrl(), imageView, R.drawable.ic_loading);

                // The product id must parse as an int because buildCardFromForm reads this tag
                // back with an int cast.
                imageView.setTag(templateIdTagKey, Integer.parseInt(item.getProduct_id()));
                imageView.setTag(websiteUrlTagKey, item.getUrl());
            }

            // Both listeners receive the row's own views, so each row acts on itself and not on
            // the currently selected product row.
            txtRemove.setOnClickListener(new PhotoRemoveClickListener(this, imageView, view));

            imageView.setOnClickListener(new VbcClickListener(this, imageView, editLink));

            productPhotoLayout.addView(view);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Uploads a cropped product photo as base64 with action "before" and type "product";
     * ProductPhotoResultListener handles the reply, showing the loading message while the request
     * runs.
     */
    public final void submitProductPhoto(String base64Image) {
        try{
            JsonObject jNew = new JsonObject();
            jNew.addProperty("photo", base64Image);
            jNew.addProperty("action", "before");
            jNew.addProperty("type", "product");

            String urlParam = new Gson().toJson(jNew);

            String strURL = GetURL.URL_CARD_PRODUCT_ADD();
            String loadingMsg = getString(R.string.msg_loading_please_wait);

            TaskConnectionHttp connection = new TaskConnectionHttp(this, strURL, loadingMsg);
            connection.setListener(new ProductPhotoResultListener(this));

            connection.sendPost(urlParam);
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Requests one card by id with action "id"; CardMoreResultListener handles the reply. The
     * empty loading message is passed unchanged to TaskConnectionHttp.
     */
    public final void getCardInfo(String cardId) {
        try{
            JsonObject jObj = new JsonObject();
            jObj.addProperty("action", "id");
            jObj.addProperty("card_id", cardId);

            String urlParam = new Gson().toJson(jObj);

            TaskConnectionHttp connection = new TaskConnectionHttp(this, GetURL.URL_CARD_GET_INFO(), "");
            connection.setListener(new CardMoreResultListener(this));
            connection.sendPost(urlParam);
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Fetches the user's profile with a GET and a loading message; ProfileGetListener receives the
     * reply.
     */
    public final void fetchProfile() {
        try{
            TaskConnectionHttp connection = new TaskConnectionHttp(this, GetURL.URL_PROFILE_GET(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new ProfileGetListener(this));
            connection.sendGet();
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing; any exception from dismissing is
     * printed and ignored.
     */
    public final void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the normal or the tutorial template selector with the current template serialized as
     * JSON (a null template becomes the JSON null literal) plus the colors and edit flag. The
     * choice returns to onActivityResult under request code 13.
     */
    public final void openTemplateSelector() {
        String jTemplate = new Gson().toJson(template);

        Intent intent;
        // Only the normal selector gets the promotional flag; only the tutorial one gets
        // backToMain.
        if (!isTutorial) {
            intent = new Intent(AddNewVBC.this, TemplateSelector.class);
            intent.putExtra("PROMOTIONAL_CARD", isPromotional);
        } else {
            intent = new Intent(AddNewVBC.this, TutTemplateSelector.class);
            intent.putExtra("IS_BACK_TO_MAIN", backToMain);
        }

        intent.putExtra("SEL_TEMPLATE", jTemplate);
        intent.putExtra("TEMPLATE_COLOR", buttonColor);
        intent.putExtra("TEXT_COLOR", textColor);
        intent.putExtra("IS_UPDATE", isUpdate);
        startActivityForResult(intent, 13);
    }

    /**
     * Opens the camera at once when permission is already granted; otherwise the request's answer
     * arrives in onRequestPermissionsResult under cameraRequestCode.
     */
    @TargetApi(23)
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},cameraRequestCode);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Requests external storage permission before picking an image; once granted it picks an image
     * with request code 1, which onActivityResult sends on to cropping.
     */
    @TargetApi(23)
    public final void checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        storageRequestCode);
            }
        } else {
            Global.pickImage(this, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode: {
                // An empty result array, as when the prompt is dismissed, counts as a refusal and
                // leads to the enable-permission message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Global.pickImage(this, 1);
                } else {
                    Global.showEnablePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            break;
            case cameraRequestCode: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Global.showEnablePermission(this, Manifest.permission.CAMERA);
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Trims before checking, so a name of only spaces fails. On failure it shows the error and
     * focuses the input; on success it removes the error space from the layout.
     */
    public final boolean validateFirstName() {
        if (!Global.isDataExist(firstNameEdit.getText().toString().trim())) {
            firstNameLayout.setError(getString(R.string.enter_first_name));
            focusAndShowKeyboard(firstNameEdit);
            return false;
        } else {
            firstNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Must run before the other checks because building the card dereferences template.
     */
    public final boolean validateTemplateSelected() {
        if (template == null) {
            GlobalDialogs.showErrorDialog(this, getString(R.string.please_select_template), true);
            return false;
        }
        return true;
    }

    public final boolean validateCardTitle() {
        if (!Global.isDataExist(cardTitleEdit.getText().toString().trim())) {
            cardTitleLayout.setError(getString(R.string.enter_card_title));
            focusAndShowKeyboard(cardTitleEdit);
            return false;
        } else {
            cardTitleLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Checks the inflated custom rows in order and stops at the first required row left empty.
     * Rows after it keep whatever error state they had.
     */
    public final boolean validateTemplateFields() {
        for (int i = 0; i < editTextLayout.getChildCount(); i++) {
            View child = editTextLayout.getChildAt(i);

            // The cast reads the Integer stored from the field's required flag; 1 means the row
            // must not be empty.
            int req = (int) child.getTag(emptyRequiredTagKey);
            EditText editText = child.findViewById(R.id.edit_empty);
            TextInputLayout inputLayout = child.findViewById(R.id.input_layout_empty);

            if(req == 1) {
                if (!Global.isDataExist(editText.getText().toString().trim())) {
                    // The hint already carries the required marker, so a row hinted "Company*"
                    // produces the enter_ message formatted with "Company*".
                    String err = String.format(getString(R.string.enter_), inputLayout.getHint());
                    inputLayout.setError(err);
                    focusAndShowKeyboard(editText);
                    return false;
                }
            }

            // Reached by every row that passes, clearing errors left from an earlier failed
            // submit.
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * The webinar URL is required only while the webinar switch is on; otherwise any earlier error
     * on it is cleared.
     */
    public final boolean validateWebinarUrl() {
        if (zoomWebinarSwitch.isChecked() && !Global.isDataExist(webinarUrlEdit.getText().toString().trim())) {
            webinarUrlEdit.setError(getString(R.string.enter_zoom_webinar_url));
            focusAndShowKeyboard(webinarUrlEdit);
            return false;
        } else {
            webinarUrlEdit.setError(null);
            return true;
        }
    }

    /**
     * The soft keyboard mode is changed only when the view accepts focus.
     */
    public final void focusAndShowKeyboard(View view) {
        if (view.requestFocus())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so the user sees one error
     * at a time. A template check failure shows a dialog; the others mark their input.
     */
    public final void submitForm() {
        if (!validateTemplateSelected())
            return;
        if (!validateCardTitle())
            return;
        if (!validateFirstName())
            return;
        if (!validateTemplateFields())
            return;
        if (!validateWebinarUrl())
            return;

        if(isUpdate)
            updateCard();
        else
            submitNewCard();
    }

    /**
     * Rebuilds the form for the current template. A custom template hides every fixed input, then
     * shows only those its fields name and inflates a row for any other field id. Other templates
     * show the fixed inputs, with product photos and about depending on the template.
     */
    public final void applyTemplateVisibility() {
        // Clearing first keeps rows from a previously chosen template from piling up when the
        // template changes.
        editTextLayout.removeAllViews();

        if (template.getIs_custom() == 1) {
            firstNameLayout.setVisibility(View.GONE); // first name
            lastNameLayout.setVisibility(View.GONE); // last name
            emailLayout.setVisibility(View.GONE); // email
            phoneLayout.setVisibility(View.GONE); // phone
            allowSmsLayout.setVisibility(View.GONE); // allow sms
            facebookMsgLayout.setVisibility(View.GONE); // facebook msg url
            officeNumberLayout.setVisibility(View.GONE); // office number (phone 2)
            photoRipple.setVisibility(View.GONE); // profile photo
            logoLayout.setVisibility(View.GONE); // logo photo
            autoScrollLayout.setVisibility(View.GONE); // auto scroll
            productPhotoLayout.setVisibility(View.GONE); // product photo
            companyNameLayout.setVisibility(View.GONE); // company name
            jobTitleLayout.setVisibility(View.GONE); // job title
            addressLayout.setVisibility(View.GONE); // address
            facebookLayout.setVisibility(View.GONE); // facebook
            twitterLayout.setVisibility(View.GONE); // twitter
            youtubeLayout.setVisibility(View.GONE); // youtube
            instagramLayout.setVisibility(View.GONE); // instagram
            linkedinLayout.setVisibility(View.GONE); // linkedin
            pinterestLayout.setVisibility(View.GONE); // pinterest
            snapchatLayout.setVisibility(View.GONE); // snapchat
            skypeLayout.setVisibility(View.GONE); // skype
            whatsappLayout.setVisibility(View.GONE); // whatsapp
            lineLayout.setVisibility(View.GONE); // line
            voxerLayout.setVisibility(View.GONE); // voxer
            aboutLayout.setVisibility(View.GONE); // about
            websiteLinkLayout.setVisibility(View.GONE); // website link
            youtubeLinkLayout.setVisibility(View.GONE); // Youtube link
            vimeoLinkLayout.setVisibility(View.GONE); // Vimeo link
            editTextLayout.setVisibility(View.VISIBLE); // edit layout

            // Uses the same id-to-key mapping as fillForm, except that country_code is not mapped
            // here, so it becomes an inflated row.
            for (CardTemplatesFieldItem cardField: template.getMyFields()) {
                char key = '_';
                switch (cardField.getField_id()) {
                    case "firstname":
                        key = 'A';
                        break;
                    case "lastname":
                        key = 'B';
                        break;
                    case "email":
                        key = 'C';
                        break;
                    case "phone":
                        key = 'D';
                        break;
                    case "telephone":
                        key = 'I';
                        break;
                    case "photo":
                        key = 'K';
                        break;
                    case "logo":
                        key = 'J';
                        break;
                    case "company_name":
                        key = 'P';
                        break;
                    case "job_title":
                        key = 'O';
                        break;
                    case "address":
                        key = 'L';
                        break;
                    case "facebook_url":
                        key = 'M';
                        break;
                    case "twitter_url":
                        key = 'N';
                        break;
                    case "youtubevideo_url":
                        key = 'R';
                        break;
                    case "instagram_url":
                        key = 'V';
                        break;
                    case "linkedin_url":
                        key = 'W';
                        break;
                    case "pinterest_url":
                        key = 'X';
                        break;
                    case "snapchat_url":
                        key = 'Y';
                        break;
                    case "skype_url":
                        key = 'Z';
                        break;
                    case "whatsapp_url":
                        key = 'a';
                        break;
                    case "line_url":
                        key = 'b';
                        break;
                    case "voxer":
                        key = 'c';
                        break;
                    case "about":
                        key = 'E';
                        break;
                }

                // Besides showing the input, some cases copy the field's stored value into it, so
                // for those fields the template's value fills the form when the template is
                // applied.
                switch (key) {
                    case 'A':
                        firstNameLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'B':
                        lastNameLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'C':
                        emailLayout.setVisibility(View.VISIBLE);
                        emailEdit.setText(cardField.getField_value());
                        break;
                    case 'D':
                        phoneLayout.setVisibility(View.VISIBLE);
                        phoneEdit.setText(cardField.getField_value());
                        break;
                    case 'I':
                        officeNumberLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'K':
                        photoRipple.setVisibility(View.VISIBLE);
                        break;
                    case 'J':
                        logoLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'P':
                        companyNameLayout.setVisibility(View.VISIBLE);
                        companyNameEdit.setText(cardField.getField_value());
                        break;
                    case 'O':
                        jobTitleLayout.setVisibility(View.VISIBLE);
                        jobTitleEdit.setText(cardField.getField_value());
                        break;
                    case 'L':
                        addressLayout.setVisibility(View.VISIBLE);
                        addressEdit.setText(cardField.getField_value());
                        break;
                    case 'M':
                        facebookLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'N':
                        twitterLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'R':
                        youtubeLayout.setVisibility(View.VISIBLE);
                        // The YouTube input takes its label from the template's field name.
                        youtubeLayout.setHint(cardField.getField_name());
                        youtubeEdit.setText(cardField.getField_value());
                        break;
                    case 'V':
                        instagramLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'W':
                        linkedinLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'X':
                        pinterestLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'Y':
                        snapchatLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'Z':
                        skypeLayout.setVisibility(View.VISIBLE);
                        skypeEdit.setText(cardField.getField_value());
                        break;
                    case 'a':
                        whatsappLayout.setVisibility(View.VISIBLE);
                        whatsappEdit.setText(cardField.getField_value());
                        break;
                    case 'b':
                        lineLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'c':
                        voxerLayout.setVisibility(View.VISIBLE);
                        break;
                    case 'E':
                        aboutLayout.setVisibility(View.VISIBLE);
                        aboutEditor.setRichTextEditing(true, cardField.getField_value());
                        break;
                    // Any field id not mapped above becomes an inflated row, tagged with its id
                    // and required flag so findCustomFieldRow and validateTemplateFields can find
                    // and check it later.
                    default:
                        LayoutInflater layoutInflater = getLayoutInflater();
                        View view = layoutInflater.inflate(R.layout.empty_edit_text, editTextLayout, false);

                        view.setTag(customFieldTagKey, cardField.getField_id());
                        view.setTag(emptyRequiredTagKey, cardField.getIs_required());

                        TextInputLayout inputEmpty = view.findViewById(R.id.input_layout_empty);
                        EditText editEmpty = view.findViewById(R.id.edit_empty);
                        TextView txtRemove = view.findViewById(R.id.txt_use_remove);
                        ImageView imgSelect = view.findViewById(R.id.img_select);

                        imgSelect.setVisibility(View.GONE);

                        // Required fields get a trailing "*": a required field named "Company" is
                        // hinted "Company*".
                        String hint = "";
                        if(cardField.getIs_required() == 1)
                            hint = cardField.getField_name() + "*";
                        else
                            hint = cardField.getField_name();
                        inputEmpty.setHint(hint);

                        // The remove control appears only when the row starts with a stored value.
                        if(Global.isDataExist(cardField.getField_value())) {
                            editEmpty.setText(cardField.getField_value());
                            txtRemove.setVisibility(View.VISIBLE);
                            txtRemove.setOnClickListener(new RemoveFieldClickListener(this, txtRemove, editEmpty, cardField));
                        } else {
                            txtRemove.setVisibility(View.GONE);
                        }

                        // The template's field type picks the keyboard; an unknown type falls back
                        // to sentence-capitalized text.
                        switch (cardField.getField_type()) {
                            case "text":
                                editEmpty.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                                break;
                            case "phone":
                                editEmpty.setInputType(InputType.TYPE_CLASS_PHONE);
                                break;
                            case "email":
                                editEmpty.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                break;
                            case "number":
                                editEmpty.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case "url":
                                editEmpty.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                break;
                            // A choice field cannot be typed into. Tapping it opens
                            // SelectFieldClickListener for that field, and the select icon
                            // replaces the remove control.
                            case "choice":
                                // apply edit text properties
                                editEmpty.setInputType(InputType.TYPE_NULL);
                                editEmpty.setFocusable(false);
                                editEmpty.setClickable(true);
                                editEmpty.setOnClickListener(new SelectFieldClickListener(this, cardField, editEmpty));

                                // hide remove button
                                txtRemove.setVisibility(View.GONE);

                                // show select button
                                imgSelect.setVisibility(View.VISIBLE);
                                break;
                            default:
                                editEmpty.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        }

                        editTextLayout.addView(view);
                        break;
                }
            }
        } else {
            firstNameLayout.setVisibility(View.VISIBLE); // first name
            lastNameLayout.setVisibility(View.VISIBLE); // last name
            emailLayout.setVisibility(View.VISIBLE); // email
            phoneLayout.setVisibility(View.VISIBLE); // phone
            allowSmsLayout.setVisibility(View.VISIBLE); // allow sms
            facebookMsgLayout.setVisibility(View.VISIBLE); // facebook msg url
            officeNumberLayout.setVisibility(View.VISIBLE); // office number (phone 2)
            photoRipple.setVisibility(View.VISIBLE); // profile photo

            logoLayout.setVisibility(View.VISIBLE); // logo photo
            // Product photos appear only when the template's flag equals "1". Otherwise the rows
            // stay in the layout but are hidden.
            if(template.getIs_product_photo().equals("1")) { // product photo fields
                autoScrollLayout.setVisibility(View.VISIBLE); // auto scroll
                productPhotoLayout.setVisibility(View.VISIBLE); // product photo
                // Makes sure a visible product section has at least one placeholder row to tap.
                if(productPhotoLayout.getChildCount() == 0) {
                    addProductPhotoRow(null);
                }
            } else {
                autoScrollLayout.setVisibility(View.GONE); // auto scroll
                productPhotoLayout.setVisibility(View.GONE); // product photo
            }
            // product photo ends
            companyNameLayout.setVisibility(View.VISIBLE); // company name
            jobTitleLayout.setVisibility(View.VISIBLE); // job title
            addressLayout.setVisibility(View.VISIBLE); // address

            facebookLayout.setVisibility(View.VISIBLE); // facebook
            twitterLayout.setVisibility(View.VISIBLE); // twitter
            youtubeLayout.setVisibility(View.VISIBLE); // youtube
            instagramLayout.setVisibility(View.VISIBLE); // instagram
            linkedinLayout.setVisibility(View.VISIBLE); // linkedin
            pinterestLayout.setVisibility(View.VISIBLE); // pinterest
            snapchatLayout.setVisibility(View.VISIBLE); // snapchat
            skypeLayout.setVisibility(View.VISIBLE); // skype
            whatsappLayout.setVisibility(View.VISIBLE); // whatsapp
            lineLayout.setVisibility(View.VISIBLE); // line
            voxerLayout.setVisibility(View.VISIBLE); // voxer
            aboutLayout.setVisibility(View.VISIBLE); // About
            websiteLinkLayout.setVisibility(View.VISIBLE); // website link
            youtubeLinkLayout.setVisibility(View.VISIBLE); // Youtube link
            vimeoLinkLayout.setVisibility(View.VISIBLE); // Vimeo link
            editTextLayout.setVisibility(View.GONE); // edit layout

            // Templates with ids "1" through "4" hide the about section even though it was just
            // shown.
            if (template.getId().equals("1") ||
                template.getId().equals("2") ||
                template.getId().equals("3") ||
                template.getId().equals("4")){
                aboutLayout.setVisibility(View.GONE); // About
            }
        }
    }

    /**
     * After a successful save, either opens the preview with the server response and closes this
     * screen, or, in the tutorial, records that a first card exists and then continues to the
     * tutorial or a profile update.
     */
    public final void onCardSaved(String card) {
        if(!isTutorial) {
            Intent intent = new Intent(AddNewVBC.this, PreviewNewVBC.class);
            intent.putExtra("CARD_RESPONSE", card);
            intent.putExtra("IS_UPDATE_CHANGE", isUpdate);
            startActivity(intent);
            finish();
        } else {
            Global.setHasFirstCard(this, true);

            // This local copy shadows the field and is used only for the company name check;
            // updateProfile reads the userInfo field loaded in initData.
            UserInfo userInfo = Global.getUserInfo(this);
            if(Global.isDataExist(userInfo.company_name)) {
                openTutorial();
            } else {
                updateProfile(card);
            }
        }
    }

    /**
     * Copies the saved card's personal details into the user's profile, mixing card values with
     * privacy, timezone, birthday and gender from userInfo. ProfileUpdateListener handles the
     * reply; parse or build failures are logged.
     */
    public final void updateProfile(String cardResponse) {
        try {
            JSONGetCardMoreRes cardMoreRes = new Gson().fromJson(cardResponse, JSONGetCardMoreRes.class);
            CardsItem card = cardMoreRes.card;

            String website = "";
            // Only the first link of the saved card becomes the profile website; with no links the
            // website is sent empty.
            if (card.getCardLinks() != null) {
                if (card.getCardLinks().size() > 0) {
                    website = card.getCardLinks().get(0).website;
                }
            }

            String objString = ObjectCreator.getProfileJson(
                    card.first_name,
                    card.last_name,
                    userInfo.is_private,
                    card.company_name,
                    card.job_title,
                    userInfo.timezone_value,
                    userInfo.birthday,
                    userInfo.gender,
                    website,
                    card.facebook,
                    card.twitter,
                    card.linkedin,
                    card.youtube,
                    card.phone,
                    card.email,
                    card.photo,
                    Global.getUserAddress(this) // Address
            );

            TaskConnectionHttp connection = new TaskConnectionHttp(this, GetURL.URL_PROFILE_UPDATE_PROFILE(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new ProfileUpdateListener(this));
            connection.sendPost(objString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void openTutorial() {
        Intent intent = new Intent(AddNewVBC.this, TutMoreActivity.class);
        intent.putExtra("TUT_FRAGMENT_SHOW", CongratulationsFragment.TAG);
        startActivity(intent);
        finish();
    }

    /**
     * Handles results only when the child activity returned OK with data: 1 is a picked image, 13
     * a template choice, 111 a camera capture, and UCrop's code a finished crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // A picked image is not used directly; it is cropped first and comes back under
                // UCrop's request code.
                case 1: // photo picked
                    startCrop(data.getData());
                    break;
                case 13: // template selected
                    // The selector can ask this screen to go back too, in which case the template
                    // handling below is skipped.
                    if(data.getExtras().containsKey("BACK_PRESSED")) {
                        boolean back = data.getBooleanExtra("BACK_PRESSED", false);
                        if(back) {
                            onBackPressed();
                            break;
                        }
                    }

                    // A template result replaces the template and colors and rebuilds the form. A
                    // result without a template is treated as a clone request and goes to
                    // restoreCloneState.
                    String strResVal = data.getStringExtra("SEL_TEMPLATE");
                    if(Global.isDataExist(strResVal)) {
                        template = new Gson().fromJson(strResVal, CardTemplatesItem.class);
                        buttonColor = data.getStringExtra("TEMPLATE_COLOR");
                        textColor = data.getStringExtra("TEXT_COLOR");

                        templateText.setText(template.getTitle()); // template title
                        applyTemplateVisibility();

                        // The selector can ask to prefill from the profile; that runs after the
                        // form is rebuilt so the inputs it writes are the ones now on screen.
                        if(data.getExtras().containsKey("FILL_FROM_PROFILE")) {
                            boolean fillFromProfile = data.getBooleanExtra("FILL_FROM_PROFILE", false);
                            if(fillFromProfile)
                                fillFromProfile();
                        }

                        // Contact data is applied automatically only to a brand new card, never
                        // when editing or cloning.
                        if(!isUpdate && !isClone && contactInfo != null)
                            fillContactInfo();
                    } else {
                        restoreCloneState(data.getExtras());
                    }
                    break;
                // The camera screen's result goes straight to handleCropResult, which reads it
                // with UCrop.getOutput.
                case 111: // camera capture
                    handleCropResult(data);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
            }
        }
    }

    /**
     * Fills the form from contactInfo, using the first email, phone and address when present.
     * contactInfo.contact must be non-null.
     */
    public final void fillContactInfo() {
        final ContactsItem contact = contactInfo.contact;
        final List<UserPhone> phones = contactInfo.phones;
        final List<UserEmail> emails = contactInfo.emails;
        final List<InfoWebs> webs = contactInfo.webs;
        final List<UserAddress> address = contactInfo.address;

        firstNameEdit.setText(contact.getFirst_name()); // first_name

        lastNameEdit.setText(contact.getLast_name()); // last_name

        if(emails != null && emails.size() > 0) {
            emailEdit.setText(emails.get(0).getEmail()); // first email
        }

        if(phones != null && phones.size() > 0) {
            phoneEdit.setText(phones.get(0).getPhone()); // first phone
        }

        // A contact without an avatar clears both the stored image value and the shown bitmap, so
        // the old photo is not saved by mistake.
        if(Global.isDataExist(contact.getAvatar_image())) {
            photoEncoded = contact.getAvatar_image();
            Global.setAvatarImage(this, contact.getAvatar_image(), photoImage, R.drawable.ic_loading); // avatar
        } else {
            photoEncoded = "";
            photoImage.setImageBitmap(null); // reset image
        }

        companyNameEdit.setText(contact.getCompany_name()); // company_name

        jobTitleEdit.setText(contact.getJob_title()); // job_title

        if(address != null && address.size() > 0) {
            addressEdit.setText(address.get(0).name);
        }

        // Empty social values leave the domain prefix in place instead of blanking the input.
        if(Global.isDataExist(contact.getFacebook_url())) {
            facebookEdit.setText(contact.getFacebook_url());
        }

        if(Global.isDataExist(contact.getTwitter_url())) {
            twitterEdit.setText(contact.getTwitter_url());
        }

        if(Global.isDataExist(contact.getLinkedin_url())) {
            linkedinEdit.setText(contact.getLinkedin_url());
        }

        skypeEdit.setText(contact.getSkype_url());
        whatsappEdit.setText(contact.getWhatsapp_url());

        // Every contact website is appended as a link titled "WebSite". The summary shows the
        // first one plus the count of the rest, so three sites show the first URL followed by "
        // +2".
        if(webs != null && webs.size() > 0) {
            // website links
            for (InfoWebs web: webs) {
                websiteLinks.add(new CardWebsiteItem("WebSite", web.getWebsite(), TYPE_LINK));
            }
            // first website link
            websiteLinkText.setText(webs.get(0).getWebsite());

            if (webs.size() > 1) {
                String add = String.valueOf(webs.size() - 1); // show site +1
                websiteLinkText.append(" +" + add);
            }
        }
    }

    /**
     * Overwrites the form with the stored profile. Fields the profile has no value for are
     * cleared, and the profile website is appended to websiteLinks.
     */
    public final void fillFromProfile() {
        firstNameEdit.setText(userInfo.first_name); // first_name
        lastNameEdit.setText(userInfo.last_name); // last_name
        emailEdit.setText(userInfo.email); // email
        phoneEdit.setText(Global.getUserPhone(this)); // phone

        if(Global.isDataExist(userInfo.avatar_img)) {
            photoEncoded = userInfo.avatar_img;
            Global.setAvatarImage(this, userInfo.avatar_img, photoImage, R.drawable.ic_loading); // avatar
        } else {
            photoEncoded = "";
            photoImage.setImageBitmap(null); // reset image
        }

        companyNameEdit.setText(userInfo.company_name); // company_name
        jobTitleEdit.setText(userInfo.job_title); // job_title
        addressEdit.setText(Global.getUserAddress(this).name);
        // The about text is reset because the profile holds nothing for it.
        aboutEditor.setRichTextEditing(true, "");

        if(Global.isDataExist(userInfo.facebook_url)) {
            facebookEdit.setText(userInfo.facebook_url);
        }

        if(Global.isDataExist(userInfo.twitter_url)) {
            twitterEdit.setText(userInfo.twitter_url);
        }

        if(Global.isDataExist(userInfo.youtube_id)) {
            youtubeEdit.setText(userInfo.youtube_id);
        }

        instagramEdit.setText("");

        // set linkedin
        if(Global.isDataExist(userInfo.linkedin_url)) {
            linkedinEdit.setText(userInfo.linkedin_url);
        }

        pinterestEdit.setText("");
        snapchatEdit.setText("");
        skypeEdit.setText("");
        whatsappEdit.setText("");
        lineEdit.setText("");
        voxerEdit.setText("");

        // websites
        if(Global.isDataExist(userInfo.website)) {
            // Only the website's own URL is shown, with no " +n" count, even if earlier links
            // remain in the list.
            websiteLinks.add(new CardWebsiteItem("WebSite", userInfo.website, TYPE_LINK));
            // first site
            websiteLinkText.setText(userInfo.website);
        }
    }

    /**
     * Puts the crop into the image that photoMode names and updates the matching encoded value. A
     * product photo is uploaded at once instead of being kept for saving.
     */
    public final void handleCropResult(Intent result1) {
         switch (photoMode) {
             case 1: // profile photo
                 // Clearing the drawable first also resets the URI the ImageView remembers, so
                 // setImageURI reloads even though every crop is written to the same cache file.
                 photoImage.setImageDrawable(null);
                 photoImage.setImageURI(UCrop.getOutput(result1));
                 // The profile view is a RoundedImageView, which wraps its image in a
                 // RoundedDrawable, so the source bitmap is taken from that wrapper.
                 photoEncoded = Global.getImageToEncode(((RoundedDrawable) photoImage.getDrawable()).getSourceBitmap());
                 break;
             case 2: // logo
                 logoImage.setImageDrawable(null);
                 logoImage.setImageURI(UCrop.getOutput(result1));
                 // The logo is encoded as PNG, which matches the PNG output startCrop chooses for
                 // the free-form logo crop.
                 logoEncoded = Global.getImageToEncodePNG(((BitmapDrawable) logoImage.getDrawable()).getBitmap());
                 break;
             case 3: // product photo
                 linkImage.setImageDrawable(null);
                 linkImage.setImageURI(UCrop.getOutput(result1));
                 // The new photo's link input starts empty; the upload result is handled by
                 // ProductPhotoResultListener.
                 linkEdit.setText("");
                 // upload task product photo
                 submitProductPhoto(Global.getImageToEncodePNG(((BitmapDrawable) linkImage.getDrawable()).getBitmap()));
                 break;
         }
    }

    /**
     * Builds the card from the form, carries over the identity fields the form does not edit, and
     * posts the JSON to the edit endpoint; VbcConnectionListener handles the reply.
     */
    public final void updateCard() {
        try{
            CardsItem card = buildCardFromForm();
            // Without these copies the server would receive a card with no id, URL, pixel or
            // folder, since buildCardFromForm starts from an empty CardsItem.
            card.card_id = cardItem.card_id; // card id
            card.url = cardItem.url; // card url
            card.facebook_pixel = cardItem.facebook_pixel; // fb pixel
            card.folder_id = cardItem.folder_id;  // folder

            JsonObject obj = buildCardJson(card);
            String params = new Gson().toJson(obj);

            String strURL = GetURL.URL_CARD_EDIT();
            TaskConnectionHttp connection = new TaskConnectionHttp(this, strURL, "");
            connection.setListener(new VbcConnectionListener(this));
            connection.sendPost(params);
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Saves the typed country code as the new default, then posts the new card;
     * CardAddResultListener handles the reply.
     */
    public final void submitNewCard() {
        try{
            Global.setCountryCode(this, countryCodeEdit.getText().toString()); // save country code

            CardsItem card = buildCardFromForm();

            // A clone is sent as a new card that points back to the source card's id.
            if (isClone) {
                card.clone_card = "1"; // mark as clone
                card.clone_card_id = cardItem.card_id; // card id
            }

            JsonObject obj = buildCardJson(card);
            String params = new Gson().toJson(obj);

            String strURL = GetURL.URL_CARD_ADD();

            TaskConnectionHttp connection = new TaskConnectionHttp(this, strURL, "");
            connection.setListener(new CardAddResultListener(this));
            connection.sendPost(params);
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Reads every input into a new CardsItem. It also shows the loading dialog, which the
     * request's result handling is expected to close through dismissLoading.
     */
    public final CardsItem buildCardFromForm() {
        if(loadingDialog != null)
            loadingDialog.show();

        CardsItem tmp = new CardsItem();

        tmp.first_name = firstNameEdit.getText().toString(); // first name
        tmp.last_name = lastNameEdit.getText().toString(); // last name
        tmp.email = emailEdit.getText().toString(); // email
        tmp.phone = phoneEdit.getText().toString(); // phone
        tmp.phone_sms_allow = allowSmsSwitch.isChecked() ? "1" : "0"; // allow sms
        tmp.facebook_messenger = facebookMsgEdit.getText().toString(); // facebook msg
        tmp.show_chat_button = chatterSwitch.isChecked() ? "1" : "0"; // chat button
        tmp.chat_button_floating = floatingSwitch.isChecked() ? "1" : "0"; // floating
        tmp.facebook_page_id_allow = facebookBotSwitch.isChecked() ? "1" : "0"; // msg bot
        tmp.facebook_page_id = facebookPageEdit.getText().toString(); // fb page id
        tmp.phone_alternative = officeNumberEdit.getText().toString(); // phone 2

        // For a custom template these values are skipped here because buildCardJson sends them
        // through the template's fields object instead.
        if(template.getIs_custom() != 1) {
            tmp.company_name = companyNameEdit.getText().toString(); // company name
            tmp.job_title = jobTitleEdit.getText().toString(); // job title
            tmp.address = addressEdit.getText().toString(); // address
            tmp.facebook = facebookEdit.getText().toString().equals(S_FACEBOOK) ? "" : facebookEdit.getText().toString(); // facebook
            tmp.twitter = twitterEdit.getText().toString().equals(S_TWITTER) ? "" : twitterEdit.getText().toString(); // twitter
            tmp.youtube = youtubeEdit.getText().toString().equals(S_YOUTUBE) ? "" : youtubeEdit.getText().toString(); // youtube
            tmp.instagram = instagramEdit.getText().toString().equals(S_INSTAGRAM) ? "" : instagramEdit.getText().toString(); // instagram
            tmp.linkedin = linkedinEdit.getText().toString().equals(S_LINKEDIN) ? "" : linkedinEdit.getText().toString(); // linkedin
            tmp.pinterest = pinterestEdit.getText().toString().equals(S_PINTEREST) ? "" : pinterestEdit.getText().toString(); // pinterest
            tmp.snapchat = snapchatEdit.getText().toString(); // snapchat
            tmp.skype = skypeEdit.getText().toString(); // skype
            tmp.whatsapp = whatsappEdit.getText().toString(); // whatsapp
            tmp.line = lineEdit.getText().toString(); // line
            tmp.voxer = voxerEdit.getText().toString(); // voxer

            tmp.about_text = aboutEditor.getText(RTFormat.HTML); // About

            tmp.photo = photoEncoded; // photo
            tmp.logo = logoEncoded; // logo
        }

        tmp.add_to_phone_contacts = addContactsSwitch.isChecked() ? "1" : "0"; // add to contacts
        tmp.reshare_my_card = reshareSwitch.isChecked() ? "1" : "0"; // reshare my card
        tmp.shuffle_ad_banner = adBannerSwitch.isChecked() ? "1" : "0"; // ad banner
        tmp.show_referral_id = referralSwitch.isChecked() ? "1" : "0"; // referral
        tmp.to_show_addto1qrdex = qrdexSwitch.isChecked() ? "1" : "0"; // qrdex
        tmp.clone_allow = cloneSwitch.isChecked() ? "1" : "0"; // clone
        tmp.custom_template_id = templateIdEdit.getText().toString(); // Template ID
        tmp.webinar_allow = zoomWebinarSwitch.isChecked() ? "1" : "0"; // zoom webinar
        tmp.webinar_name = webinarNameEdit.getText().toString(); // Webinar Name
        tmp.webinar_id = webinarUrlEdit.getText().toString(); // Webinar Url
        // Only the title is trimmed, matching the trimmed check in validateCardTitle.
        tmp.card_title = cardTitleEdit.getText().toString().trim();
        // template fields
        tmp.template_id = template.getId();
        tmp.template_url = template.getUrl();
        tmp.template_title = template.getTitle();
        tmp.template_description = template.getDescription();

        tmp.is_custom = template.getIs_custom();
        tmp.text_color = textColor;
        tmp.button_color = buttonColor;
        tmp.is_product_photo = template.getIs_product_photo(); // product photo
        tmp.auto_scroll = autoScrollSwitch.isChecked() ? "1" : "0"; // auto scroll

        // Collects one product photo item per row that shows a real photo with a non-empty URL
        // tag; placeholders and rows without a URL are skipped.
        for (int i = 0; i < productPhotoLayout.getChildCount(); i++) { // product photo
            View child = productPhotoLayout.getChildAt(i);

            ImageView imageProduct = child.findViewById(R.id.image_product_photo);
            EditText edtUrl = child.findViewById(R.id.edit_link);

            int tid = (int) imageProduct.getTag(templateIdTagKey);
            if (imageProduct.getDrawable() != null) { // there is photo or placeholder
                // Placeholder rows carry the placeholder drawable id as their id tag. A real row,
                // for example id 42 with URL u, becomes an item with id 42, URL u, type "product"
                // and the row's link text.
                if (tid != R.drawable.ic_product_photo) { // there is photo
                    String url = (String) imageProduct.getTag(websiteUrlTagKey); // get photo url from tag
                    if (Global.isDataExist(url))
                        tmp.product_photos.add(new CardProductPhotoItem(tid, url, productType, "product photo", edtUrl.getText().toString()));
                }
            }
        }

        // A contactInfo, set only from promotional extras, marks the card promotional and links it
        // to the contact's item.
        if (contactInfo != null) { // promotional card
            tmp.is_promotional = "1";
            tmp.item_id = contactInfo.contact.getItem_id();
            tmp.item_type = contactInfo.contact.getItem_type();
        }

        return tmp;
    }

    /**
     * Asks the server for a custom template id with a GET; VbcResultListener handles the reply.
     */
    public final void fetchCustomTemplateId() {
        try{
            String strURL = GetURL.URL_CARD_GET_CUSTOM_TEMPLATE_ID();

            TaskConnectionHttp connection = new TaskConnectionHttp(this, strURL, "");
            connection.setListener(new VbcResultListener(this));
            connection.sendGet();
        }catch (Exception e){
            Global.error(e);
        }
    }

    /**
     * Starts the app's own camera screen with a crop shape flag from photoMode: square for the
     * profile and product photos, free form for the logo. The result returns under request code
     * 111.
     */
    public final void openCamera() {
        Intent intent = new Intent(AddNewVBC.this, CaptureCamera.class);

        // mode
        if (photoMode == 1 || photoMode == 3) {
            intent.putExtra("isSquare", true); // profile photo/product photo
        } else {
            intent.putExtra("isFree", true); // logo
        }

        startActivityForResult(intent, 111);
    }

    /**
     * Crops the picked image with UCrop into a fixed cache file, capped at 1200 by 1200. The
     * result returns under UCrop's request code.
     */
    public final void startCrop(Uri imageURI) {
        // The same file name is used for every crop, so each new crop overwrites the last one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        UCrop uCrop = UCrop.of(imageURI, destinationUri);

        uCrop.withMaxResultSize(1200, 1200);

        // Profile and product photos are forced square; the logo gets free-form cropping and PNG
        // output instead.
        if (photoMode == 1 || photoMode == 3) {
            uCrop.withAspectRatio(1, 1);
        } else {
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            options.setFreeStyleCropEnabled(true);
            uCrop.withOptions(options);
        }

        uCrop.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { // Menu
        getMenuInflater().inflate(R.menu.menu_done_white, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The done action submits the form and the up arrow behaves like back; the super call still
     * runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Actions
        switch (item.getItemId()) {
            case R.id.action_done:
                submitForm();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With backToMain, MainActivity is started on top of a cleared stack and this screen finishes,
     * and execution still continues to the tutorial check. In the tutorial nothing further
     * happens; otherwise a confirm dialog is configured whose yes action goes to
     * ConfirmExitListener.
     */
    @Override
    public void onBackPressed() {
        if(backToMain) {
            Intent intent = new Intent(AddNewVBC.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        // not allowed back press for tutorial card
        if(isTutorial)
            return;

        final DialogConfirm confirm = new DialogConfirm(this);
        confirm.setMessageText(getString(R.string.msg_edit_card_close));
        confirm.setYesText(getString(R.string.yes));
        confirm.setYesClickListener(new ConfirmExitListener(this));
        confirm.setNoText(getString(R.string.no));
    }

    /**
     * Re-runs the matching validation after every edit, so an error appears as soon as the title
     * or first name becomes empty and clears once text is entered again.
     */
    private class FieldValidationWatcher implements TextWatcher {
        public View view;

        public FieldValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watched view's id picks the validation; a watcher on any other view does
            // nothing.
            switch (view.getId()) {
                case R.id.edit_first_name:
                    validateFirstName(); // validate input
                    break;
                case R.id.edit_card_title:
                    validateCardTitle(); // validate input
                    break;
            }
        }
    }
}
