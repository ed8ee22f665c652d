/*
 * Sends the startup query through HttpMethods and a ProgressSubscriber to the local backend from
 * TestBackend, once with the server up and once after stopping it, and checks which listener
 * callback fires. The listener stores the reply or the error text in the test's fields, and
 * idleUntil runs the main looper until one of them is set.
 */
package com.velmevan.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.velmevan.jiongjia.TestBackend;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.main.Splash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpMethodsTest {
    private HttpResult<Splash> result;
    private String error;

    private final ISubscriberOnNextListener<HttpResult<Splash>> listener = new ISubscriberOnNextListener<HttpResult<Splash>>() {
        @Override
        public void onNext(HttpResult<Splash> reply) {
            result = reply;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    };

    @After
    public void tearDown() throws Exception {
        // The refused-connection test leaves the server stopped; starting it here brings it back
        // on the same port, with fresh data, before the next test.
        TestBackend.start();
    }

    @Test
    public void replyWithCodeZeroReachesOnNextWithItsData() throws Exception {
        TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        HttpMethods.getInstance(context).postQuerySysStartup(new ProgressSubscriber<>(listener, context, false));
        TestBackend.idleUntil(() -> result != null || error != null);
        assertNull(error);
        assertEquals(0, result.getCode());
        // start() just returns the running server here, and the expected URL carries the port that
        // server was given.
        assertEquals("http://127.0.0.1:" + TestBackend.start().port() + "/img/startup.png", result.getData().getUrl());
    }

    @Test
    public void refusedConnectionReachesOnErrorWithAMessage() throws Exception {
        TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        HttpMethods methods = HttpMethods.getInstance(context);
        // The instance is fetched while the server is up, and then the server goes down, so the
        // request meets a closed port.
        TestBackend.stop();
        methods.postQuerySysStartup(new ProgressSubscriber<>(listener, context, false));
        TestBackend.idleUntil(() -> result != null || error != null);
        assertNull(result);
        assertNotNull(error);
    }
}
