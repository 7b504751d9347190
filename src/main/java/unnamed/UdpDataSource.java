/*
 * Data source that receives UDP datagrams on the host and port taken from a DataSpec URI. open
 * binds a socket to that address, joining the group when the address is multicast. read hands out
 * one received datagram at a time in pieces, and receives the next one only after the current one
 * is used up. close leaves any group, closes the socket and resets the state. Socket and security
 * failures are rethrown as zzht with a numeric code.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzht;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

public final class UdpDataSource extends AbstractDataSource {
    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress address;
    public boolean opened;
    /**
     * Bytes of the current datagram that read has not handed out yet; 0 means the next read must
     * receive a new datagram.
     */
    public int packetRemaining;
    /**
     * DatagramSocket.receive cuts datagrams longer than 2000 bytes to fit this buffer.
     */
    public final byte[] packetBuffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(packetBuffer, 0, 2000);

    public UdpDataSource() {
        super(true);
    }

    @Override
    public final long open(DataSpec dataSpec) throws zzht {
        Uri uri = dataSpec.uri;
        this.uri = uri;
        String host = uri.getHost();
        // A URI with no host fails here with NullPointerException, before transferInitializing is
        // called.
        Objects.requireNonNull(host);
        int port = this.uri.getPort();
        transferInitializing(dataSpec);
        try {
            this.address = InetAddress.getByName(host);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(this.address, port);
            // For multicast the same socket goes into both fields, so close can first leave the
            // group and then close it through socket.
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(inetSocketAddress);
                this.socket = this.multicastSocket;
                this.multicastSocket.joinGroup(this.address);
            } else {
                this.socket = new DatagramSocket(inetSocketAddress);
            }
            // Each receive blocks for at most 8000 ms; a timeout shows up in read as zzht with
            // code 2002.
            this.socket.setSoTimeout(8000);
        } catch (SecurityException securityException) {
            throw new zzht(2006, securityException);
        } catch (IOException ioException) {
            throw new zzht(2001, ioException);
        }
        this.opened = true;
        transferStarted(dataSpec);
        // The total length is not known for a datagram stream, so open reports -1.
        return -1L;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int bufferOffset, int readLength) throws zzht {
        // A zero-length request returns at once without receiving, so it never blocks.
        if (readLength == 0) {
            return 0;
        }
        if (this.packetRemaining == 0) {
            try {
                DatagramSocket datagramSocket = this.socket;
                Objects.requireNonNull(datagramSocket);
                datagramSocket.receive(this.packet);
            } catch (SocketTimeoutException timeout) {
                throw new zzht(2002, timeout);
            } catch (IOException ioException) {
                throw new zzht(2001, ioException);
            }
            int received = this.packet.getLength();
            this.packetRemaining = received;
            // The full datagram size is reported as soon as it arrives, before any of it is copied
            // out. A zero-length datagram makes this read return 0, and the next read receives
            // again.
            onPacketReceived(received);
        }
        int packetLength = this.packet.getLength();
        int packetRemaining = this.packetRemaining;
        // For a 1200-byte datagram read with readLength 500, the offsets are 0, 500 and 1000 and
        // the reads return 500, 500 and 200. The next read then receives a new datagram.
        int offset = packetLength - packetRemaining;
        int bytesToRead = Math.min(packetRemaining, readLength);
        System.arraycopy(this.packetBuffer, offset, buffer, bufferOffset, bytesToRead);
        this.packetRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress groupAddress = this.address;
                Objects.requireNonNull(groupAddress);
                multicastSocket.leaveGroup(groupAddress);
            } catch (IOException e) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // transferEnded is reported only if an open got past binding, so closing after a failed
        // open, or with none at all, reports no end.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }
}
