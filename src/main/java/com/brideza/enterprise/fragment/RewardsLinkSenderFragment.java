/*
 * Shows a menu of ways to send an invite link, headed by the link title passed in, and hands each
 * choice to the hosting RewardsInvite activity. The host must be a RewardsInvite, because
 * loadResources and every click handler cast getActivity() to it. Picking an existing contact
 * calls selectContact. Adding a new contact goes through addContact and then actionRun with the
 * decoded contact. The campaign and show-link buttons call actionRun with no contact, using
 * PRODUCT_RANK and PRODUCT_CARD respectively.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.ProductList;
import com.brideza.enterprise.activity.RewardsInvite;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

public class RewardsLinkSenderFragment extends Fragment {

    public static final String TAG = RewardsLinkSenderFragment.class.getSimpleName();

    @BindView(R.id.linear_title)        public LinearLayout linearTitle;
    @BindView(R.id.image_add)           public ImageView imageAdd;
    @BindView(R.id.image_contact)       public ImageView imageContact;
    @BindView(R.id.image_campaign)      public ImageView imageCampaign;
    @BindView(R.id.image_share_link)    public ImageView imageShareLink;
    @BindView(R.id.txt_share_link)      public TextView  txtShareLink;
    @BindView(R.id.txt_display_name)    public TextView  txtDisplayName;
    @BindView(R.id.txt_company)         public TextView  txtCompany;
    @BindView(R.id.txt_job_title)       public TextView  txtJobTitle;

    @BindView(R.id.btn_send_existing_con)   public LinearLayout    btnSendExistingCon;
    @BindView(R.id.btn_send_new_con)        public LinearLayout    btnSendNewCon;
    @BindView(R.id.btn_generate_campaign)   public LinearLayout    btnGenerateCampaign;
    @BindView(R.id.btn_show_link)           public LinearLayout    btnShowLink;

    /**
     * Title from the "link_title" argument, shown in txtDisplayName; null when there are no
     * arguments.
     */
    public String linkTitle;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; values travel
     * through the arguments set in newInstance.
     */
    public RewardsLinkSenderFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if( getArguments() != null ) {
            linkTitle = getArguments().getString("link_title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vbc_sender,container,false);

        try {
            // Binding has to come before setClickListeners and loadResources, which both use the
            // bound views; any failure is logged and the view is still returned.
            ButterKnife.bind(this, view);

            setClickListeners();
            loadResources();

        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    public final void setClickListeners() {
        btnSendExistingCon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardsInvite activity = (RewardsInvite) getActivity();
                // Contact selection is left to the activity, tagged with PRODUCT_RANK.
                activity.selectContact(ProductList.PRODUCT_RANK);
            }
        });

        btnSendNewCon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardsInvite activity = (RewardsInvite) getActivity();
                activity.addContact( new RewardsInvite.Contacts() {
                    @Override
                    public void onContactsResult(String contactInfo, int itemId) {

                        // An item id of 0 or empty contact info is treated as no contact added, so
                        // nothing runs.
                        if( itemId == 0 ) return;
                        if( contactInfo.isEmpty() ) return;

                        // The new contact arrives as JSON and is decoded before being passed on
                        // with PRODUCT_RANK.
                        ContactsItem contactItem = new Gson().fromJson(contactInfo, ContactsItem.class);

                        activity.actionRun( ProductList.PRODUCT_RANK, contactItem );
                    }
                });
            }
        });

        btnGenerateCampaign.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the contact, so the activity runs the rank action without a
                // chosen contact.
                Toast.makeText(getActivity(), "Action loading...", Toast.LENGTH_SHORT).show();
                ((RewardsInvite) getActivity()).actionRun( ProductList.PRODUCT_RANK, null );
            }
        });

        btnShowLink.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the campaign button but with PRODUCT_CARD, again with no contact.
                Toast.makeText(getActivity(), "Action loading...", Toast.LENGTH_SHORT).show();
                ((RewardsInvite) getActivity()).actionRun( ProductList.PRODUCT_CARD, null );
            }
        });
    }

    /**
     * Sets the action bar title, swaps the layout's share icon and label for the show-link ones,
     * and paints the title bar and all four icons in one color.
     */
    public final void loadResources() {

        ((RewardsInvite) getActivity()).setActionBarTitle( getString(R.string.send_invite_link) );
        imageShareLink.setImageResource( R.drawable.ic_share_link );
        txtShareLink.setText( R.string.show_link );

        linearTitle.setBackgroundColor( ContextCompat.getColor(getActivity(), R.color.elify_blue) );

        imageAdd.setColorFilter( ContextCompat.getColor(getActivity(), R.color.elify_blue) );
        imageContact.setColorFilter( ContextCompat.getColor(getActivity(), R.color.elify_blue) );
        imageCampaign.setColorFilter( ContextCompat.getColor(getActivity(), R.color.elify_blue) );
        imageShareLink.setColorFilter( ContextCompat.getColor(getActivity(), R.color.elify_blue) );

        txtDisplayName.setText( linkTitle );

        // Only the display name is used on this screen, so the company and job title rows take no
        // space.
        txtCompany.setVisibility(View.GONE);
        txtJobTitle.setVisibility(View.GONE);
    }

    /**
     * The title is passed through the arguments, so it is read again in onCreate if the fragment
     * is recreated.
     */
    public static RewardsLinkSenderFragment newInstance(String linkTitle) {
        RewardsLinkSenderFragment fragment = new RewardsLinkSenderFragment();
        Bundle args = new Bundle();

        args.putString("link_title", linkTitle );
        fragment.setArguments(args);

        return fragment;
    }

}
