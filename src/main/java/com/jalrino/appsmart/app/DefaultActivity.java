/*
 * Empty abstract base activity on AppCompatActivity that other screens can extend.
 */
package com.jalrino.appsmart.app;

import android.support.v7.app.AppCompatActivity;

public abstract class DefaultActivity extends AppCompatActivity {
}
