/*
 * Drives BackUpActivity's feedback form. A submit with edits[2] still empty must only raise a
 * prompt toast and store nothing; a full form must be posted and its feedback stored. With the
 * services stopped, a submit must report a network error and leave no worker loop running.
 */
package com.ta.dw.tiaobapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackUpTest extends ScreenTest {
    private static final Path STORED = Paths.get("feedback.txt");

    private static String stored() throws Exception {
        // A missing file reads as empty text, so the before-and-after comparison also works on a
        // first run.
        return Files.exists(STORED) ? new String(Files.readAllBytes(STORED), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void filledFormIsPostedAndAnEmptyFieldSendsNothing() throws Exception {
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        String before = stored();
        // nanoTime makes the text unique per run, so contains cannot match feedback stored by an
        // earlier run.
        String feedback = "收藏列表希望能删除 " + System.nanoTime();
        backUp.edits[0].setText("Pixel 8");
        backUp.edits[1].setText("小王");
        backUp.edits[3].setText(feedback);
        backUp.findViewById(com.ta.dw.tiaobapplication.R.id.submit).performClick();
        awaitToast("请完善反馈信息");
        // The pause gives any wrongly started submit time to write before the file is compared.
        Thread.sleep(300);
        assertEquals(before, stored());

        backUp.edits[2].setText("13800000000");
        backUp.findViewById(com.ta.dw.tiaobapplication.R.id.submit).performClick();
        // The expected toast is the msg of an answer to the same four fields, so the check follows
        // whatever the endpoint replies.
        awaitToast(post("https://www.feedback-service.example/property/feedback", "device_no", "Pixel 8",
                "name", "小王", "tel", "13800000000", "feedback", feedback).getString("msg"));
        assertTrue(stored().contains(feedback));
    }

    @Test
    public void failedSubmitSaysSoAndFreesItsThread() throws Exception {
        stopServices();
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        backUp.edits[0].setText("Pixel 8");
        backUp.edits[1].setText("小王");
        backUp.edits[2].setText("13800000000");
        backUp.edits[3].setText("反馈");
        backUp.findViewById(com.ta.dw.tiaobapplication.R.id.submit).performClick();
        awaitToast("网络异常");
        assertNoWorkerLoops();
    }
}
