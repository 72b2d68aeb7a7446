package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation: the discipline record page and the explanation of one radar axis. */
public class EvaluationTest extends AppTestBase {

    @Test
    public void disciplineRecordPageShowsTheRulesAndGoesBack() {
        RegulationActivity page = Robolectric.buildActivity(RegulationActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "扣除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        click(page, R.id.card_manage_back);
        assertTrue(page.isFinishing());
    }

    /** PopuActivity picks its picture by raw id: capacity + 1 + axis, i.e. capacity0 ... capacity4. */
    @Test
    public void axisExplanationShowsThatAxisPicture() {
        for (int axis : new int[]{0, 4}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PopuActivity.class).putExtra("location", "" + axis);
            PopuActivity popu = Robolectric.buildActivity(PopuActivity.class, i).setup().get();
            int shown = shadowOf(popu.findViewById(R.id.capacity_image).getBackground()).getCreatedFromResId();
            assertEquals(axis == 0 ? R.drawable.capacity0 : R.drawable.capacity4, shown);
            click(popu, R.id.button1);
            assertTrue(popu.isFinishing());
        }
    }
}
