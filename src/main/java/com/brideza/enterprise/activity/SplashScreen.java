package com.brideza.enterprise.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.brideza.enterprise.R;

import unnamed.SplashAnimationListener;

/**
 * The launcher screen. GetURL needs its context before the first URL is built, and the sign-in
 * screens run before MainActivity sets it, so it is set here. SplashAnimationListener routes on
 * when the animation ends.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        GetURL.setContext(getApplicationContext());

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
        animation.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.txt_splash_logo).startAnimation(animation);
    }
}
