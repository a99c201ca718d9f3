/*
 * Handles the server's reply to a card-share request and sets up the SendVBCFragment send screen.
 * The JSON reply is parsed with Gson and the send container is shown, and then the path depends on
 * whether the fragment holds the recipient's user data. With that data, the share link is
 * rewritten to carry the user's invite code and the messages are updated. Without it, the link,
 * the recipient line and the standard intro are built from string templates, a custom template
 * from the reply is offered as an intro, and a tutorial tooltip may be shown.
 */
package unnamed;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.brideza.enterprise.json.JSONCardShareDataRes;
import com.brideza.enterprise.model.IntrosListItem;
import com.brideza.enterprise.model.UserInfo;
import com.google.gson.Gson;

import it.sephiroth.android.library.tooltip.Tooltip;

public class CardShareResultCallback implements ConnectionListener {
    public final SendVBCFragment fragment;

    public CardShareResultCallback(SendVBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String result) {
        // On failure the raw error text is shown in a dialog and nothing on the screen changes.
        GlobalDialogs.showErrorDialog(fragment.getActivity(), result, true);
    }

    @Override
    public void onResult(String result) {
        // The reply is parsed before either path, but res is only read in the path without user
        // data, for its custom template.
        final JSONCardShareDataRes res = new Gson().fromJson(result, JSONCardShareDataRes.class);

        // The send container becomes visible on both paths, before the link and the message are
        // prepared.
        SendVBCFragment.sendContainer(fragment).setVisibility(View.VISIBLE);

        // Whether getTheirUserData passes isDataExist picks the path: a referral link and dialog,
        // or the template-built card link and messages.
        if (Global.isDataExist(SendVBCFragment.getTheirUserData(fragment))) {

            final UserInfo userInfo = Global.getUserInfo(fragment.getActivity());

            // prepare alternative link
            SendVBCFragment.setShareLink(fragment, SendVBCFragment.getShareLink(fragment)
                    .replace("?t=" + SendVBCFragment.getCardToken(fragment), "?refcode=" + userInfo.invite_code));
            // Example of the rewrite above: a link ending ?t=abc, with token abc and invite code
            // xyz, becomes ?refcode=xyz; if "?t=" plus the token is not found, replace leaves the
            // link unchanged.
            SendVBCFragment.updateMessages(fragment, userInfo);

            // The choice dialog is only built when the card owner has a referral code; its No
            // listener holds this callback and userInfo.
            if (Global.isDataExist(SendVBCFragment.getCardOwnerRefCode(fragment))) {
                DialogConfirm dialog = new DialogConfirm(fragment.getActivity());
                dialog.setTitleText(R.string.share_with);
                // Not cancelable, so the back key and outside touches do not dismiss it.
                dialog.setCancelable(false);
                dialog.setYesText(R.string.my_referral);
                dialog.setNoText(R.string.card_owners_referral);
                dialog.setNoClickListener(new CardOwnerReferralListener(this, userInfo));
            }
        } else {
            // Without recipient user data, the plain card link is shared instead of a referral
            // link.
            SendVBCFragment.setShareLink(fragment, SendVBCFragment.getCardLink(fragment));

            String plainMessage;
            // isSendText picks SMS wording with the contact's phone number, otherwise email
            // wording with the address; each path fills an HTML message for display and a plain
            // message with the same substitutions.
            if (SendVBCFragment.isSendText(fragment)) {
                SendVBCFragment.getRecipientView(fragment).setText(Html.fromHtml("Text Message to <b>" + SendVBCFragment.getContact(fragment).getPhone() + "</b>"));
                // The text matching the _NAME_ and _LINK_ string resources is replaced; the HTML
                // version bolds the first name and wraps the link in an anchor whose text is the
                // link itself.
                SendVBCFragment.setShareMessage(fragment, fragment.getString(R.string.elify_message_sms)
                        .replace(fragment.getString(R.string._NAME_), "<b>" + SendVBCFragment.getProfile(fragment).first_name + "</b>")
                        .replace(fragment.getString(R.string._LINK_), "<a href=" + SendVBCFragment.getShareLink(fragment) + ">" + SendVBCFragment.getShareLink(fragment) + "</a>"));
                plainMessage = fragment.getString(R.string.elify_message_sms)
                        .replace(fragment.getString(R.string._NAME_), SendVBCFragment.getProfile(fragment).first_name)
                        .replace(fragment.getString(R.string._LINK_), SendVBCFragment.getShareLink(fragment));

            } else {
                SendVBCFragment.getRecipientView(fragment).setText(Html.fromHtml("Email to <b>" + SendVBCFragment.getContact(fragment).getEmail() + "</b>"));
                // Email wording bolds the first and last names and shows the link as an anchor
                // labelled here, while the plain version puts in the bare link.
                SendVBCFragment.setShareMessage(fragment, fragment.getString(R.string.elify_message_email)
                        .replace(fragment.getString(R.string._FIRST_NAME_), "<b>" + SendVBCFragment.getProfile(fragment).first_name + "</b>")
                        .replace(fragment.getString(R.string._LAST_NAME_), "<b>" + SendVBCFragment.getProfile(fragment).last_name + "</b>")
                        .replace(fragment.getString(R.string._LINK_), "<a href=" + SendVBCFragment.getShareLink(fragment) + ">here</a>"));
                plainMessage = fragment.getString(R.string.elify_message_email)
                        .replace(fragment.getString(R.string._FIRST_NAME_), SendVBCFragment.getProfile(fragment).first_name)
                        .replace(fragment.getString(R.string._LAST_NAME_), SendVBCFragment.getProfile(fragment).last_name)
                        .replace(fragment.getString(R.string._LINK_), SendVBCFragment.getShareLink(fragment));
            }

            // show standard message
            SendVBCFragment.getStandardIntroView(fragment).setText(Html.fromHtml(SendVBCFragment.getShareMessage(fragment)));
            // The tag stores the plain text next to the formatted text the view shows.
            SendVBCFragment.getStandardIntroView(fragment).setTag(plainMessage);
            // The leading newline puts the link on its own line.
            SendVBCFragment.getLinkView(fragment).setText("\n" + SendVBCFragment.getShareLink(fragment));

            // A custom template is used only when it is present and its body passes isDataExist;
            // it then becomes the intro, the intro list is refreshed and the radioIntro button is
            // checked.
            if (res.custom_template != null && Global.isDataExist(res.custom_template.body)) {
                //add Custom intro to option intro
                SendVBCFragment.setIntro(fragment, new IntrosListItem(res.custom_template.id, res.custom_template.subject, res.custom_template.body));
                SendVBCFragment.refreshIntros(fragment);
                SendVBCFragment.getIntroGroup(fragment).check(R.id.radioIntro);

            }

            // Show tutorial for send stage
            if (Global.isTutorial(fragment.getActivity())) {
                DisplayMetrics displaymetrics = fragment.getResources().getDisplayMetrics();
                // Existing tooltips are removed first, so only the intro hint remains.
                Tooltip.removeAll(fragment.getActivity());
                // The hint is anchored below the standard intro view and closes on outside touches
                // without consuming them; its width is capped at the screen width minus 50 pixels,
                // so a 1080 pixel screen allows 1030.
                Tooltip.make(fragment.getActivity(),
                        new Tooltip.Builder()
                                .anchor(SendVBCFragment.getStandardIntroView(fragment), Tooltip.Gravity.BOTTOM)
                                .closePolicy(Tooltip.ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME, 0L)
                                .text("<br><big><big><font color='#081D3A'>Choose An Intro</font></big></big>" +
                                        "<br><br><font color='#49494B'>Card Intros are the messages your Contacts will receive along with your Card Link. Choose <b>Standard Intro</b> to send your card now.</font><br>")
                                .withArrow(true)
                                .withOverlay(false)
                                .maxWidth(displaymetrics.widthPixels - 50)
                                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                .withStyleId(R.style.ToolTipCustom)
                                .build()
                ).show();
            }
        }
    }
}
