package cn.zhui.client3213850;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.AppServer;

/** Runs the server replacement at base_url for a test class. */
abstract class WithServer {

    static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs steps with the server stopped, then starts it again. */
    static void withoutServer(Runnable steps) {
        server.stop();
        try {
            steps.run();
        } finally {
            server = AppServer.start(8080);
        }
    }
}
