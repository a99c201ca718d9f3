/*
 * Shows a help screen with FAQ, feedback, update-check and tutorial rows, each given a separate
 * click listener class built with this fragment. onCreateView binds the views, attaches the
 * listeners, tints the four icons, then hides the tutorial row and its view_tutorial companion.
 * checkAppVersion sends a GET to the app version URL and leaves handling of the reply to
 * VersionCheckListener, and both static wrappers forward to it.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;

import unnamed.HelpFeedbackClickListener;
import unnamed.HelpClickListener;
import unnamed.HelpFaqClickListener;
import unnamed.HelpTutorialClickListener;
import unnamed.VersionCheckListener;

public class HelpFragment extends Fragment{
    public static final String TAG = "HelpFragment";

    @BindView(R.id.btn_faq)
    public LinearLayout btnFaq;
    @BindView(R.id.image_faq)
    public ImageView imageFaq;
    @BindView(R.id.btn_feedback)
    public LinearLayout btnFeedback;
    @BindView(R.id.image_feedback)
    public ImageView imageFeedback;
    @BindView(R.id.btn_check_update)
    public LinearLayout btnCheckUpdate;
    @BindView(R.id.image_check_update)
    public ImageView imageCheckUpdate;
    @BindView(R.id.btn_tutorial)
    public LinearLayout btnTutorial;
    @BindView(R.id.image_tutorial)
    public ImageView imageTutorial;

    /**
     * Identical to checkAppVersionFor below; both call the instance method on the given fragment.
     */
    public static void checkAppVersion(HelpFragment fragment) {
        fragment.checkAppVersion();
    }

    public static void checkAppVersionFor(HelpFragment fragment) {
        fragment.checkAppVersion();
    }

    //region: onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //endregion: onCreate

    //region: onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help, container, false);

        try {

            // Binding must come first because setupListeners and loadResources dereference the
            // bound views.
            ButterKnife.bind(this, view);

            setupListeners();
            loadResources();

            // Hidden after the listeners are attached, so the tutorial row keeps its listener but
            // cannot be tapped while gone.
            view.findViewById(R.id.view_tutorial).setVisibility(View.GONE);
            btnTutorial.setVisibility(View.GONE);
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }
    //endregion: onCreateView

    //region: private methods -----------------------------------------------------------------------
    public final void checkAppVersion() {
        try {
            // A GET with no body; any exception while building or sending it goes to Global.error.
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_ACCOUNT_APP_VERSION(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new VersionCheckListener(this));
            task.sendGet();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setupListeners() {
        btnFaq.setOnClickListener(new HelpFaqClickListener(this));
        btnFeedback.setOnClickListener(new HelpFeedbackClickListener(this));
        btnCheckUpdate.setOnClickListener(new HelpClickListener(this));
        btnTutorial.setOnClickListener(new HelpTutorialClickListener(this));
    }

    /**
     * All four icons get the same color resource, looked up again for each call; it needs
     * getActivity to be non-null, which holds while onCreateView runs.
     */
    public final void loadResources() {
        // set icon tint
        Global.setImageViewColor(imageFaq, ContextCompat.getColor(getActivity(), R.color.elify_green));
        Global.setImageViewColor(imageFeedback, ContextCompat.getColor(getActivity(), R.color.elify_green));
        Global.setImageViewColor(imageCheckUpdate, ContextCompat.getColor(getActivity(), R.color.elify_green));
        Global.setImageViewColor(imageTutorial, ContextCompat.getColor(getActivity(), R.color.elify_green));
    }
    //endregion: private methods
}
