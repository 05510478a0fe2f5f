/*
 * Shows the splash image and reads from private preferences whether this device passed the check
 * before. It then posts the device check with that flag to the main looper, so the check runs
 * after onCreate returns rather than inside it.
 */
package com.telrario.emadchemical;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ThumbnailBinding;
import app.safetynet.SafetyNetCheckTask;

/**
 * The launcher: shows the splash, then runs the device check on the main looper.
 */
public final class GoogleSplashActivity extends AppCompatActivity {
    public ThumbnailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        binding = new ThumbnailBinding((ConstraintLayout) root, root.findViewById(R.id.splash_image));
        setContentView(binding.root);

        // A device found valid once is not checked again.
        SharedPreferences preferences = getSharedPreferences("math_pref_key", MODE_PRIVATE);
        // The default is false, so a fresh install reaches the check with false.
        boolean isValid = preferences.getBoolean("isValid", false);
        new Handler(Looper.getMainLooper()).post(new SafetyNetCheckTask(isValid, this));
    }
}
