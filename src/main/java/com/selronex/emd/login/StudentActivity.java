/*
 * Shows the activity_student layout and installs its Toolbar as the support action bar, using
 * plain AppCompatActivity without the app's base class or view binding.
 */
package com.selronex.emd.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selronex.emd.R;

public class StudentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        // The cast requires the view with id toolbar to be an androidx Toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
