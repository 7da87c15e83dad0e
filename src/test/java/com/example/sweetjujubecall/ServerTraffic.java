package com.example.sweetjujubecall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-side hook on the app's requests (the OkGo stand-in's one OkHttp client): records what the
 * local server receives, and lets a test change an action's answer where the server never gives
 * the one a path needs (a VIP, a forced update).
 */
public class ServerTraffic extends ExternalResource {
  private OkHttpClient client;
  private List<Interceptor> interceptors;
  private final List<HttpUrl> sent = new ArrayList<>();
  private final Map<String, UnaryOperator<String>> edits = new HashMap<>();
  private final java.util.Set<String> failing = new java.util.HashSet<>();

  @Override
  protected void before() {
    client = ReflectionHelpers.getStaticField(com.lzy.okgo.request.base.Request.class, "CLIENT");
    interceptors = client.interceptors();
    List<Interceptor> watching = new ArrayList<>(interceptors);
    watching.add(chain -> {
      HttpUrl url = chain.request().url();
      synchronized (sent) {
        sent.add(url);
      }
      if (failing.contains(url.queryParameter("m"))) {
        throw new java.io.IOException("no network");
      }
      Response response = chain.proceed(chain.request());
      UnaryOperator<String> edit = edits.get(url.queryParameter("m"));
      if (edit == null) {
        return response;
      }
      String body = edit.apply(response.body().string());
      return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
    });
    ReflectionHelpers.setField(client, "interceptors", watching);
  }

  @Override
  protected void after() {
    ReflectionHelpers.setField(client, "interceptors", interceptors);
  }

  /** From now on the answers to action m are passed through edit. */
  public void edit(String m, UnaryOperator<String> edit) {
    edits.put(m, edit);
  }

  /** From now on requests for action m fail as with no network; false lets them through again. */
  public void fail(String m, boolean fail) {
    if (fail) {
      failing.add(m);
    } else {
      failing.remove(m);
    }
  }

  /** The last request for action m since the last clear, or null. */
  public HttpUrl last(String m) {
    synchronized (sent) {
      for (int i = sent.size() - 1; i >= 0; i--) {
        if (m.equals(sent.get(i).queryParameter("m"))) {
          return sent.get(i);
        }
      }
    }
    return null;
  }

  /** No request is in flight: every answer has been handed to the main thread. */
  public boolean quiet() {
    return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
  }

  public void clear() {
    synchronized (sent) {
      sent.clear();
    }
  }
}
