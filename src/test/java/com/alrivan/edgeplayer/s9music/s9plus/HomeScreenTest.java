package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeScreenTest extends AppTest {

    @Test
    public void opensOnSongsAmongSixTabs() {
        Activity main = start();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Songs", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        RecyclerView songs = main.findViewById(R.id.rcv_songs);
        assertEquals(4, songs.getAdapter().getItemCount());
    }
}
