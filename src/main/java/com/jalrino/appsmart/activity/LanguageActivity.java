package com.jalrino.appsmart.activity;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.LocationViewModel;

/**
 * Lists the languages; a tap searches radios by the language. LocationViewModel posts languages
 * in its LocationActivityState too, so the screen is LocationActivity's (and so is its binding).
 */
public class LanguageActivity extends LocationActivity {

    @Override
    protected int getTitleRes() {
        return R.string.languages;
    }

    @Override
    protected String getSearchExtra() {
        return "language";
    }

    @Override
    protected void load(LocationViewModel viewModel) {
        // Only the request differs. Its result reaches the updateUI observer that LocationActivity
        // registers in onCreate.
        viewModel.getLanguages();
    }
}
