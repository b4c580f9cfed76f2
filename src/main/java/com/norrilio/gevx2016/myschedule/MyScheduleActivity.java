/*
 * Screen that hosts a sessions list built with the view type FILTERED_BOOKMARKED. onCreate colours
 * the toolbar and header through ThemeManager. It then passes a MenuItem linking to "sessions" to
 * ActigageFragmentFactory and places the returned tab fragment in my_schedule_content. When that
 * fragment reports a session click, the activity sets RESULT_OK with KEY_SESSION_CLICKED true and
 * closes. The back button closes it without setting a result.
 */
package com.norrilio.gevx2016.myschedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

public class MyScheduleActivity extends BaseActivity implements AgendaListingPagerFragment.OnViewSessionsListener {

    /**
     * Boolean extra in the result intent; only the session-click path sets it, so a caller finds
     * it absent when the user leaves through the back button.
     */
    public static final String KEY_SESSION_CLICKED = "session-clicked";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);

        View toolbar = findViewById(R.id.toolbar);
        TextView header = (TextView) findViewById(R.id.my_schedule_header);
        Button back = (Button) findViewById(R.id.btn_back);

        // With a custom toolbar, the background is white and the header text uses the primary
        // colour; otherwise the two colours swap.
        if(Config.Toolbar.isCustomToolbar()){
            ThemeManager.getInstance().applyBGColorToView(toolbar, ThemeManager.ThemeColor.White);
            ThemeManager.getInstance().applyBGColorToView(header, ThemeManager.ThemeColor.White);
            ThemeManager.getInstance().applyTextColor(header, ThemeManager.ThemeColor.Primary);
        } else {
            ThemeManager.getInstance().applyBGColorToView(toolbar, ThemeManager.ThemeColor.Primary);
            ThemeManager.getInstance().applyBGColorToView(header, ThemeManager.ThemeColor.Primary);
            ThemeManager.getInstance().applyTextColor(header, ThemeManager.ThemeColor.White);
        }

        ImageView logo = (ImageView) findViewById(R.id.toolbarLogo);
        ThemeManager.getInstance().applyEventLogo(logo);

        LinkItem linkItem = new LinkItem();
        // The resource name and view type below are all the factory gets to pick which fragment
        // and data to show.
        linkItem.resourceName = "sessions";

        MenuItem menuItem = new MenuItem();
        menuItem.setLink(linkItem);
        menuItem.setView(MenuItem.ViewType.FILTERED_BOOKMARKED);

        Fragment targetFragment = ActigageFragmentFactory.newFragmentInstance(menuItem, ActigageFragmentFactory.Type.TAB);
        // Added on the first onCreate only; after a configuration change the restored one stays.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.my_schedule_content, targetFragment, "TAG").commit();
        }

        // The layout may lack btn_back, so the button is shown and wired only when it is found.
        if(back != null) {
            back.setVisibility(View.VISIBLE);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    public void onViewSessionClicked() {
        // Called by the hosted fragment through OnViewSessionsListener; finishing right after
        // setResult delivers the extra to the activity that started this one for a result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(KEY_SESSION_CLICKED, true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
