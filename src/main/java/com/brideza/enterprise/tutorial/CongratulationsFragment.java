/*
 * One congratulations screen reused for five tutorial steps, chosen by the type string that
 * newInstance stores in the fragment arguments. onCreate reads that type back, and loadResources
 * picks the icon, texts and visible buttons for it. Only the first-card and add-contact steps
 * enable the options menu. Its next action either starts TutMainActivity or writes
 * TutMainActivity's static mType, and in both cases finishes the hosting activity.
 */
package com.brideza.enterprise.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.CongratulationsNextClickListener;
import unnamed.CongratulationsClickListener;

public class CongratulationsFragment extends Fragment {

    public static final String TAG = CongratulationsFragment.class.getSimpleName();

    /**
     * These are the values that loadResources and onOptionsItemSelected compare against.
     * TYPE_INVITE_CODE contains a space where the others use underscores, so callers should pass
     * the constants rather than literals.
     */
    public static final String			TYPE_INVITE_CODE = "INVITE CODE";
    public static final String			TYPE_ACCOUNT = "ACCOUNT";
    public static final String			TYPE_PROFILE = "PROFILE";
    public static final String			TYPE_FIRST_CARD = "FIRST_CARD";
    public static final String			TYPE_ADD_CONTACT = "ADD_CONTACT";

    public ImageView					iconImage;
    public TextView					titleText;
    public TextView					descText;
    public Button						continueButton;
    public Button						skipButton;

    /**
     * The default "" matches no constant, so without a TYPE argument only the shared defaults in
     * loadResources apply.
     */
    public String						type = "";

    public CongratulationsFragment() {
        // Required empty public constructor
    }

    /**
     * The type goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated and onCreate reads it again.
     */
    public static CongratulationsFragment newInstance(String type) {
        CongratulationsFragment fragment = new CongratulationsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getString("TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_congratulations, container, false);

        try {
            bindViews(view);
            bindListeners();
            loadResources();

        } catch (Exception ex) {
            Global.error(ex);
        }

        return view;
    }

    // bind views
    public final void bindViews(View view) {

        iconImage = (ImageView) view.findViewById(R.id.congr_icon);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        descText = (TextView) view.findViewById(R.id.txt_desc);
        continueButton = (Button) view.findViewById(R.id.btnContinue);
        skipButton = (Button) view.findViewById(R.id.btnSkip);
    }

    // bind listeners
    public final void bindListeners() {

        continueButton.setOnClickListener(new CongratulationsNextClickListener(this));
        skipButton.setOnClickListener(new CongratulationsClickListener(this));




    }

    // set icon and texts for the current type
    public final void loadResources() {


        // Shared defaults are set first and the branches override them. For a type that matches no
        // branch, the title stays "Great!", both buttons stay hidden, and the icon and description
        // keep their layout values.
        titleText.setText("Great!");
        continueButton.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);

        if (type.equals(TYPE_INVITE_CODE)) {
            iconImage.setImageResource(R.drawable.tut_cong_icon_1);
            descText.setText("Now let’s create your account…");

        } else if (type.equals(TYPE_ACCOUNT)) {
            iconImage.setImageResource(R.drawable.tut_cong_icon_2);
            descText.setText("Now let’s complete your profile… Completing your profile makes building your Vistaly Card faster than ever!");

        } else if (type.equals(TYPE_PROFILE)) {

            iconImage.setImageResource(R.drawable.tut_cong_icon_3);
            descText.setText("Now let’s build your first Vistaly Card…");

            // Only the profile step shows the continue and skip buttons.
            continueButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.VISIBLE);


        } else if (type.equals(TYPE_FIRST_CARD)) {
            // Only this step and the add-contact step turn the options menu on, so action_next
            // exists only for those two types.
            setHasOptionsMenu(true);

            iconImage.setImageResource(R.drawable.tut_cong_icon_4);
            titleText.setText("Congrats!");
            descText.setText("You successfully created your first Vistaly Card. Now let’s add yourself as a Contact to send a test…");

        } else if (type.equals(TYPE_ADD_CONTACT)) {
            setHasOptionsMenu(true);

            iconImage.setImageResource(R.drawable.tut_cong_icon_5);
            titleText.setText("Congrats!");
            descText.setText("You successfully added yourself as a Contact. Now let’s share your Vistaly Card…");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_next, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_next:

                // Only the first-card step opens the main tutorial screen; the add-contact step
                // moves the main tutorial screen on to sharing. Both steps then close the current
                // activity.
                if (type.equals(TYPE_FIRST_CARD)) {
                    Intent i = new Intent(getActivity(), TutMainActivity.class);
                    // CLEAR_TOP reuses an existing TutMainActivity and removes the activities
                    // above it in the stack; NEW_TASK lets the start run outside the current task.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (type.equals(TYPE_ADD_CONTACT)) {
                    // Writes static state shared with TutMainActivity instead of starting a new
                    // activity.
                    TutMainActivity.mType = TutMainActivity.TYPE_SEND_CARD;
                }

                getActivity().finish();
                return true;

            default:

        }

        return super.onOptionsItemSelected(item);
    }

    public String getType() {
        return type;
    }
}
