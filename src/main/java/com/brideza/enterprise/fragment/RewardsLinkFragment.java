/*
 * Shows an invite link as text and as a QR code, with a button that copies the link to the
 * clipboard. The arguments pick one of two modes. With a ready link, the link is shown at once
 * along with the no-tracking notice. With a link id and a contact in JSON, the fragment first
 * posts a share check, then posts for share data using the id the check returns, and only then
 * shows the link. Both server replies arrive through TaskConnectionHttp listeners, and the
 * inviteLink field is shared by that request chain, the display and the copy button.
 */
package com.brideza.enterprise.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONCardShareCheck;
import com.brideza.enterprise.json.JSONCardShareData;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class RewardsLinkFragment extends Fragment {

    public static final String TAG = RewardsLinkFragment.class.getSimpleName();

    @BindView(R.id.linearRewardLink)        public LinearLayout    linearRewardLink;
    @BindView(R.id.txt_no_tracking)         public TextView        txtNoTracking;
    @BindView(R.id.txt_invite_link)         public TextView        txtInviteLink;
    @BindView(R.id.btn_copy_link)           public Button          btnCopyLink;
    @BindView(R.id.invite_qr_code)          public ImageView       inviteQrCode;
    @BindView(R.id.btn_save_qr_image)       public Button          btnSaveQrImage;

    /**
     * True when the arguments carried "invite_link_id"; loadResources then takes the two-request
     * path. Stays false when there are no arguments.
     */
    public boolean hasLinkId;
    /**
     * Text the copy button puts on the clipboard. It is set from the arguments in the plain mode,
     * or replaced by the server's share link once requestShareData succeeds; until then it stays
     * empty.
     */
    public String inviteLink = "";
    public String inviteLinkId = "";

    /**
     * Contact decoded from the "contact_info" argument, set only in the link-id mode;
     * requestCardShareCheck reads its item id and item type, so that mode needs both arguments.
     */
    public ContactsItem contactItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the done item does not appear.
        setHasOptionsMenu(true);

        // The keys match newInstance and newInstanceId. The presence of "invite_link_id" alone
        // decides the mode, so a bundle holding both keys takes the id path.
        if( getArguments() != null ) {
            if (getArguments().containsKey("invite_link_id")) {
                hasLinkId = true;
                inviteLinkId = getArguments().getString("invite_link_id");

                String subItem = getArguments().getString("contact_info");
                contactItem = new Gson().fromJson(subItem, ContactsItem.class);
            } else {
                hasLinkId = false;
                inviteLink = getArguments().getString("invite_link");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Done closes the whole hosting activity, not just this fragment.
        if (id == R.id.action_done) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_rewards_link,container,false);

        // Binding has to come before setClickListeners and loadResources, because both use the
        // bound views; any exception from these is logged and the inflated view is still returned.
        try {
            ButterKnife.bind(this, view);

            setClickListeners();
            loadResources();

        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    public final void setClickListeners() {
        btnCopyLink.setOnClickListener( new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                // Below Honeycomb the old text clipboard is used; later versions get a plain-text
                // ClipData labelled "Invite Card Link". Whatever inviteLink holds at click time is
                // copied, so in the id mode nothing useful is copied before the share data reply.
                int sdk = Build.VERSION.SDK_INT;
                if(sdk < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText( inviteLink );
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Invite Card Link", inviteLink);
                    clipboard.setPrimaryClip(clip);
                }

                Toast.makeText(getActivity(), getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
            }
        });

        btnSaveQrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public final void loadResources() {

        // The id mode hides the no-tracking notice and fetches a link from the server; the plain
        // mode shows the notice and the given link directly.
        if( hasLinkId ) {
            txtNoTracking.setVisibility(View.GONE);
            requestCardShareCheck();
        } else {
            txtNoTracking.setVisibility(View.VISIBLE);
            displayInviteLink( inviteLink );
        }
    }

    public final void displayInviteLink( String link ) {
        // The text is set before encoding, so the link still shows if QR encoding throws.
        txtInviteLink.setText( link );

        try {
            // Encodes the link as a 250 by 250 QR bitmap; a null result leaves the current image
            // in place, and a WriterException is only logged.
            Bitmap bitmap = Global.encodeAsBitmap( link, BarcodeFormat.QR_CODE, 250, 250, Color.WHITE);

            if( bitmap != null ) {
                inviteQrCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            Global.error(e);
        }
    }

    /**
     * Second request of the id mode, called from the share check's success callback with the id
     * that reply carried; posts the share link id with send type "link" while showing a loading
     * message.
     */
    public final void requestShareData( String share_link_id ) {
        try {
            JSONCardShareData jData = new JSONCardShareData();
            jData.share_link_id = share_link_id;
            jData.send_type = "link";

            Gson gson = new Gson();
            String json = gson.toJson(jData);


            String strTitle = getString(R.string.msg_loading_please_wait);
            TaskConnectionHttp taskConnection = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_DATA(), strTitle);
            taskConnection.setListener(new TaskConnectionHttp.Listener() {
                @Override
                public void onFinish(String result) {
                    try {
                        Gson gson = new Gson();
                        JSONCardShareData jData = gson.fromJson(result, JSONCardShareData.class);

                        // The status is compared as lowercase text, so "True" and "TRUE" both
                        // count as success; any other value shows the server's user message in an
                        // alert.
                        if( jData.getStatus().toLowerCase().equals("true") ) {
                            inviteLink = jData.getShare_link();
                            displayInviteLink( inviteLink );
                            // The link area is made visible only here, undoing the INVISIBLE set
                            // in requestCardShareCheck, so a chain that stops early leaves it
                            // hidden.
                            linearRewardLink.setVisibility(View.VISIBLE);
                        } else {
                            Global.popAlert(getActivity(), "Error", jData.getMessage_user(), Global.JSTYLE_EXCLAIMATION);
                        }

                    } catch (Exception e) {
                        Global.error(e);
                    }
                }
            });
            taskConnection.sendPost(json);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * First request of the id mode: posts the contact's item id and type, the invite link id and
     * type "invite" to the share check URL.
     */
    public final void requestCardShareCheck() {
        try {
            // INVISIBLE rather than GONE keeps the link area's space in the layout while the link
            // is pending.
            linearRewardLink.setVisibility(View.INVISIBLE);

            JSONCardShareCheck jData = new JSONCardShareCheck();
            jData.item_id = contactItem.getItem_id();
            jData.item_type = contactItem.getItem_type();
            jData.invite_link_id = inviteLinkId;
            jData.type = "invite";

            Gson gson = new Gson();
            String json = gson.toJson(jData);


            String strTitle = getString(R.string.msg_generating_card);
            TaskConnectionHttp taskConnection = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_SHARE_CHECK(), strTitle);
            taskConnection.setListener(new TaskConnectionHttp.Listener() {
                @Override
                public void onFinish(String result) {
                    try {
                        Gson gson = new Gson();
                        JSONCardShareCheck jData = gson.fromJson(result, JSONCardShareCheck.class);

                        if( jData.getStatus().toLowerCase().equals("true") ) {
                            // On success the chain goes on with the share link id from this reply;
                            // on failure it stops after the alert.
                            requestShareData(jData.getShare_link_id());
                        } else {
                            Global.popAlert(getActivity(), "Error", jData.getMessage_user(), Global.JSTYLE_EXCLAIMATION);
                        }

                    } catch (Exception e) {
                        Global.error(e);
                    }
                }
            });
            taskConnection.sendPost(json);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Plain mode: the link is shown exactly as given, with no server calls.
     */
    public static RewardsLinkFragment newInstance(String inviteLink) {
        RewardsLinkFragment fragment = new RewardsLinkFragment();
        Bundle args = new Bundle();

        args.putString("invite_link", inviteLink );
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Id mode: contactItem must be a ContactsItem in JSON, since onCreate decodes it with Gson.
     */
    public static RewardsLinkFragment newInstanceId(String inviteLinkId, String contactItem) {
        RewardsLinkFragment fragment = new RewardsLinkFragment();
        Bundle args = new Bundle();

        args.putString("invite_link_id", inviteLinkId );
        args.putString("contact_info", contactItem );
        fragment.setArguments(args);

        return fragment;
    }
}
