package com.norvarix.netplay;

import android.util.Log;

import com.norvarix.utils.Helper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class NetPlayNotify
{
    static final String LOG_TAG = "NetPlayNotify";

    static final boolean DBG = true;

    private int mPort;

    DatagramSocket ds;

    InetAddress serverAddr;

    Thread thread;

    boolean mQuit = false;

    boolean mQuitDone = false;

    public NetPlayNotify(int port)
    {
        mPort = port;
    }

    public void sendMessage(String msg)
    {
        DatagramPacket dp;

        try
        {
            // The socket and address are made only when ds is null, so after stop() clears ds the
            // next send opens a fresh socket.
            if (ds == null)
            {
                ds = new DatagramSocket();
                serverAddr = InetAddress.getByName(System.getProperty("netplay.broadcast", "255.255.255.255"));
            }
            byte[] data = msg.getBytes();
            dp = new DatagramPacket(data, data.length, serverAddr, mPort);
            ds.send(dp);
        }
        catch (SocketException e)
        {
            // Each failure is printed and dropped, so the interval loop keeps trying on its next
            // tick.
            e.printStackTrace();
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void sendMessageInterval(final String msg, final int intervalInMs)
    {
        // Cleared here so an earlier stop() does not end the new loop at once.
        mQuit = false;

        thread = new Thread()
        {
            @Override
            public void run()
            {
                if (DBG)
                    Log.d(LOG_TAG, "DEBUG 111");

                // The flag is checked once per send, so after stop() the thread can run for up to
                // one more intervalInMs.
                while (mQuit == false)
                {
                    sendMessage(msg);
                    Helper.msleep(intervalInMs);
                }
                mQuitDone = true;
                if (DBG)
                    Log.i(LOG_TAG, "LEAVE sendMessageInterval");
            }
        };

        thread.start();
        if (DBG)
            Log.d(LOG_TAG, "sendMessageInterval done");
    }

    public void stop()
    {
        // stop() does not wait for the sending thread; that thread sets mQuitDone when it leaves
        // the loop.
        mQuit = true;

        if (ds != null)
            ds.close();
        ds = null;
    }

    public static String getBroadcastMessage(String game, String serverName)
    {
        // Game and server name must hold no tab, or the receiver splits the line into more than
        // five fields and rejects it.
        return "HHHH\t" + game + "\t" + serverName + "\t37896\tTTTT";
    }
}
