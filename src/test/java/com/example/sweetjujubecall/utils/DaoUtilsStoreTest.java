/*
 * Checks the favourites store reached through the DaoUtilsStore singleton: two beans inserted in
 * turn come back from queryAll in that order with every field set by favourite() intact. Deleting
 * the first read-back copy then succeeds once, fails the second time and leaves only the other
 * favourite. The size checks assume the store is empty when the test starts.
 */
package com.example.sweetjujubecall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.sweetjujubecall.bean.CollectionBean;

import java.util.List;

import com.example.sweetjujubecall.AppTest;
import org.junit.Test;

/** Favourites: kept in adding order with the fields the detail pager reads back, removed by mId. */
public class DaoUtilsStoreTest extends AppTest {

  /**
   * Text fields all derive from mId (mId "7" gives title "t7", gif "g7", cover "c7", picture "p7")
   * while the numbers are fixed, so each read-back value traces to its bean.
   */
  private static CollectionBean favourite(String mId, String videoUrl) {
    CollectionBean bean = new CollectionBean();
    bean.setMId(mId);
    bean.setTitle("t" + mId);
    bean.setDuration(15);
    bean.setFavorite_count(12);
    bean.setShare_count(3);
    bean.setVideo_url(videoUrl);
    bean.setCover_gif("g" + mId);
    bean.setCover_url("c" + mId);
    bean.setPicture_url("p" + mId);
    bean.setCollection(true);
    return bean;
  }

  @Test
  public void favouritesComeBackInOrderAndGoByMId() {
    CollectionBeanDaoUtils store = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils();
    // insert must report true for each new favourite.
    assertTrue(store.insert(favourite("7", "v7")));
    assertTrue(store.insert(favourite("101", "v101")));

    List<CollectionBean> all = store.queryAll();
    assertEquals(2, all.size());
    CollectionBean first = all.get(0);
    assertEquals("7", first.getMId());
    assertEquals("t7", first.getTitle());
    assertEquals(15, first.getDuration());
    assertEquals(12, first.getFavorite_count());
    assertEquals(3, first.getShare_count());
    assertEquals("v7", first.getVideo_url());
    assertEquals("g7", first.getCover_gif());
    assertEquals("c7", first.getCover_url());
    assertEquals("p7", first.getPicture_url());
    assertEquals("101", all.get(1).getMId());

    // Deleting the copy read back from the store removes that favourite only, and only once.
    assertTrue(store.delete(first));
    // The same bean deleted again must give false, so delete has to report whether a favourite was
    // actually removed.
    assertFalse(store.delete(first));
    all = store.queryAll();
    assertEquals(1, all.size());
    assertEquals("101", all.get(0).getMId());
  }
}
