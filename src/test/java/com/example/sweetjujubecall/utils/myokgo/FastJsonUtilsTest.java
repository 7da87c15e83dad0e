/*
 * Pins down how FastJsonUtils reads a response: getResult is true for success given as the string
 * "true" or the boolean true, and false when success is false or absent. getErrMsg returns
 * failDesc, or null without it. isJSon accepts objects and arrays and rejects an HTML error page.
 */
package com.example.sweetjujubecall.utils.myokgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The response envelope every request is judged by: success "true", else failDesc. */
public class FastJsonUtilsTest {

  @Test
  public void onlySuccessTrueCountsAndFailDescIsTheMessage() {
    assertTrue(FastJsonUtils.getResult("{\"success\":\"true\",\"result\":[]}"));
    assertTrue(FastJsonUtils.getResult("{\"success\":true}"));
    assertFalse(FastJsonUtils.getResult("{\"success\":false,\"failDesc\":\"未支付\"}"));
    // A body with no success key counts as a failure.
    assertFalse(FastJsonUtils.getResult("{\"result\":[]}"));
    assertEquals("未支付", FastJsonUtils.getErrMsg("{\"success\":false,\"failDesc\":\"未支付\"}"));
    assertNull(FastJsonUtils.getErrMsg("{\"success\":true}"));
  }

  @Test
  public void onlyParseFailuresAreNotJson() {
    assertTrue(FastJsonUtils.isJSon("{\"a\":1}"));
    assertTrue(FastJsonUtils.isJSon("[1,2]"));
    assertFalse(FastJsonUtils.isJSon("<html>502</html>"));
  }
}
