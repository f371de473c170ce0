package com.calmedor.musicsplayer.activity;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen whose layout may hold a toolbar (R.id.toolbar): ToolbarActivity_ViewBinding binds it
 * when the layout is set, and it becomes the action bar.
 */
public abstract class ToolbarActivity extends BaseActivity {
    public Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }
}
