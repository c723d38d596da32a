/*
 * Starts or reaches the Derby network server on Application.PORT. On the host "localhost" the
 * server is created once, stored in DbConnection.SERVER and started with its log on System.out.
 * For any other host a client control object is only pinged. Both cases wait through ping until
 * the server answers. shutDownServer clears the shared field before it stops the server.
 */
package com.dordatix.desktop.db2.conn;

import com.dordatix.desktop.conf.Application;

import java.io.PrintWriter;
import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

public class DbServer {

    // On the machine that holds the data (host "localhost") the network server is started for the other machines;
    // elsewhere the server at host:PORT must answer. Returns once the server answers.
    public static void connect(String host) {
        try {
            if (host.equals("localhost")) {
                if (DbConnection.SERVER == null) {
                    // The bind address comes from the derby.drda.host property, and localhost is
                    // used when the property is not set.
                    InetAddress bind = InetAddress.getByName(System.getProperty("derby.drda.host", "localhost"));
                    DbConnection.SERVER = new NetworkServerControl(bind, Application.PORT);
                    DbConnection.SERVER.start(new PrintWriter(System.out, true));
                }
                ping(DbConnection.SERVER);
            } else {
                ping(new NetworkServerControl(InetAddress.getByName(host), Application.PORT));
            }
        } catch (Exception ex) {
            // Start and ping failures are only printed, so callers continue even when no server
            // answered.
            System.out.println("Database server: " + ex.toString());
        }
    }

    public static void connect() {
        connect(Application.DATABASE_HOST);
    }

    public static void shutDownServer() throws Exception {
        if (DbConnection.SERVER != null) {
            NetworkServerControl server = DbConnection.SERVER;
            // The field is cleared before shutdown, so a failing shutdown still leaves no stale
            // server behind.
            DbConnection.SERVER = null;
            server.shutdown();
        }
    }

    private static void ping(NetworkServerControl server) throws Exception {
        // Makes 51 attempts, i from 0 to 50, with 50 pauses of 200 ms between them, so it waits
        // about 10 seconds in total before the last error is thrown.
        for (int i = 0; ; i++) {
            try {
                server.ping();
                return;
            } catch (Exception ex) {
                if (i == 50) {
                    throw ex;
                }
                Thread.sleep(200);
            }
        }
    }

}
