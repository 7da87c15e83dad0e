/*
 * Starts LocalServer once for the class and calls it over real HTTP in the shape the app uses,
 * checking category paging, search by type and keyword, per-user diggs, the WeChat login with an
 * RSA sign, and goPay. get() builds each URL from base and parses the JSON reply, so both tests
 * talk to the one server started in start().
 */
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sweetjujubecall.utils.RSAUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the app's lists, favourites, login and pay rest on, over HTTP as the app asks. */
public class LocalServerTest {

  private static String base;

  /** Left running: app tests in this JVM may share it. */
  @BeforeClass
  public static void start() throws Exception {
    // LocalServer.start(0) returns the prefix that get() puts in front of every path.
    base = LocalServer.start(0);
  }

  /** GET path?channel=&version=&device=&user_id=&k=v..., as OkGoUtils.excuteGet sends it. */
  private static JSONObject get(String path, String userId, String... keysAndValues) throws Exception {
    // The path must already hold '?' and a first parameter, as "/ringtone?m=..." does, because the
    // fixed parameters are appended with '&'; user_id is the only one given a value.
    StringBuilder url = new StringBuilder(base + path + "&channel=&version=&device=&user_id=" + userId);
    // Extra arguments come as key, value pairs; values are URL-encoded as UTF-8 so Chinese
    // keywords survive, keys are appended raw, and an odd count fails at i + 1.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      url.append('&').append(keysAndValues[i]).append('=')
          .append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
    }
    // openStream throws for a status of 400 or above, so a server error fails the test instead of
    // yielding JSON.
    try (InputStream in = new URL(url.toString()).openStream()) {
      return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  @Test
  public void listsPageByCategoryToAnEmptyPageAndSearchTitlesByType() throws Exception {
    String list = "/ringtone?m=recommendMobileShowVideoList";
    JSONArray first = get(list, "", "category", "搞笑", "page", "0").getJSONArray("result");
    // Twelve items of the category split as 10 on page 0 and 2 on page 1, so pages are zero-based,
    // hold 10, and page 2 comes back empty.
    assertEquals(10, first.size());
    assertTrue(first.stream().allMatch(o -> "搞笑".equals(((JSONObject) o).getString("category"))));
    assertEquals(2, get(list, "", "category", "搞笑", "page", "1").getJSONArray("result").size());
    assertTrue(get(list, "", "category", "搞笑", "page", "2").getJSONArray("result").isEmpty());

    // Search filters by both type and title keyword: two video titles match one keyword, one
    // ringtone title matches the other.
    JSONArray videos = get("/ringtone?m=searchResource", "", "type", "来电秀", "keyword", "猫咪", "page", "0").getJSONArray("result");
    assertEquals(2, videos.size());
    assertTrue(videos.getJSONObject(0).getString("title").contains("猫咪"));
    JSONArray bells = get("/ringtone?m=searchResource", "", "type", "铃声", "keyword", "月光", "page", "0").getJSONArray("result");
    assertEquals("月光", bells.getJSONObject(0).getString("title"));
    assertEquals(1, bells.size());
  }

  @Test
  public void diggsAreKeptPerUserAndLoginChecksTheSignAndPayStaysUnpaid() throws Exception {
    get("/ringtone?m=diggMusic", "7", "music_id", "501");
    get("/ringtone?m=diggMusic", "7", "music_id", "502");
    get("/ringtone?m=unDiggMusic", "7", "music_id", "501");
    get("/ringtone?m=diggMusic", "8", "music_id", "503");
    // User 7 digged 501 and 502 then undigged 501, and user 8 digged 503, so 7's list holds only
    // 502 and 8's only 503.
    assertEquals(502, get("/ringtone?m=getMusicDiggInfo", "7").getJSONArray("result").getJSONObject(0).getIntValue("id"));
    assertEquals(1, get("/ringtone?m=getMusicDiggInfo", "7").getJSONArray("result").size());
    assertEquals(503, get("/ringtone?m=getMusicDiggInfo", "8").getJSONArray("result").getJSONObject(0).getIntValue("id"));
    // A digg with an empty user_id must fail.
    assertFalse(get("/ringtone?m=diggMusic", "", "music_id", "501").getBooleanValue("success"));

    // The token and userinfo calls yield the openid and profile fields that the login data is
    // built from.
    JSONObject token = get("/sns/oauth2/access_token?grant_type=authorization_code", "", "code", "c1");
    JSONObject wx = get("/sns/userinfo?", "", "access_token", token.getString("access_token"), "openid", token.getString("openid"));
    // the five profile fields, as LoginActivity signs them: longer than one RSA block
    String data = JSON.toJSONString(new JSONObject().fluentPut("wxopenid", wx.getString("openid"))
        .fluentPut("name", wx.getString("nickname")).fluentPut("sex", "" + wx.getIntValue("sex"))
        .fluentPut("headimg", wx.getString("headimgurl")).fluentPut("address", wx.getString("city")));
    // login is key, value pairs; index 5 holds the sign, swapped below.
    String[] login = {"wxopenid", wx.getString("openid"), "data", data, "sign", RSAUtil.encryptByPublicKey(data)};
    int userId = get("/ringtone?m=loginByWeChat", "", login).getJSONObject("result").getIntValue("userId");
    // Logging in again with the same openid must return the same userId.
    assertEquals(userId, get("/ringtone?m=loginByWeChat", "", login).getJSONObject("result").getIntValue("userId"));
    // The sign now covers data with one word replaced, so it no longer matches the data sent and
    // the login must be refused.
    login[5] = RSAUtil.encryptByPublicKey(data.replace("深圳", "广州"));
    assertFalse(get("/ringtone?m=loginByWeChat", "", login).getBooleanValue("success"));

    // goPay is expected to report success false even for the user just logged in.
    assertFalse(get("/payment?m=goPay", "" + userId, "type", "月").getBooleanValue("success"));
  }
}
