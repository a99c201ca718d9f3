package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.VBCPreviewFragment;

public class CardPreviewActivity extends AppCompatActivity
{

    public Toolbar toolbar;
    public TextView titleText;

    public final void setupToolbar(){
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        // Empty toolbar title; the title is shown by the layout's own TextView instead.
        getSupportActionBar().setTitle("");

        this.titleText = findViewById(R.id.txt_tool_title);
        this.titleText.setText(R.string.preview);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_preview);


        setupToolbar();


        Intent intent = getIntent();
        // A missing strCard extra reaches the fragment as null.
        VBCPreviewFragment cardFragment = VBCPreviewFragment.newInstanceTheirShared(intent.getStringExtra("strCard"));


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace keeps only one preview fragment in the container.
        transaction.replace(R.id.contentView, cardFragment);
        transaction.commit();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
