/*
 * Writes a 2048-byte file into the app cache before start so the Me tab shows a nonzero size. It
 * then opens the clear dialog twice: cancelling closes it and keeps the file, and confirming
 * closes it, deletes the file and shows a size of zero.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J18: the Me tab's cache size, and clearing it. */
public class CacheJobTest extends AppTest {

  @Test
  public void theMeTabShowsTheCacheSizeAndClearsIt() throws IOException {
    File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
    // Written before startApp so the size shown when the tab opens already counts this file.
    Files.write(cached.toPath(), new byte[2048]);
    MainActivity main = startApp();
    click(main, "i_my");
    View root = main.getWindow().getDecorView();
    assertNotEquals("0.00B", text(root, "tv_my_remove"));

    click(main, "ll_my_remove");
    click(main, "tv_remove_pop_cancel");
    // The confirm view being gone shows the dialog closed, and the surviving file shows cancel
    // deleted nothing.
    assertNull(main.findViewById(id("tv_remove_pop_cache")));
    assertTrue(cached.exists());

    click(main, "ll_my_remove");
    click(main, "tv_remove_pop_cache");
    assertNull(main.findViewById(id("tv_remove_pop_cache")));
    assertFalse(cached.exists());
    // The shown text is rechecked after the delete, so the label must refresh without reopening
    // the tab.
    assertEquals("0.00B", text(root, "tv_my_remove"));
  }
}
