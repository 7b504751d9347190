/*
 * Runs once a binder for the overlay service arrives. It turns the binder into a service object
 * and stores it on the host's shared state, then registers the state's death recipient. Last, it
 * clears the pending flag and runs the queued tasks in order.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class OverlayServiceConnection
        extends ServiceConnectionBase {

    public final OverlayHost owner;
    public final IBinder binder;

    public OverlayServiceConnection(OverlayHost overlayHost, IBinder iBinder) {
        this.owner = overlayHost;
        this.binder = iBinder;
    }

    @Override
    public final void connect() {
        OverlayHost host = this.owner;

        OverlayState state = host.state;
        OverlayService service;

        // value unused
        int version = Versions.VERSION;

        IBinder binder = this.binder;
        if (binder == null) {
            service = null;
        } else {
            String descriptor = "com.google.android.play.core.lmd.protocol.ILmdOverlayService";

            // A same-process binder returns its local object of the right type, which is used
            // directly. Otherwise calls go through a proxy that marshals them over the binder.
            IInterface iface = binder.queryLocalInterface(descriptor);
            if (iface instanceof OverlayService) {
                service = (OverlayService) iface;
            } else {
                service = new OverlayServiceProxy(binder, descriptor, 0);
            }
        }

        state.service = service;
        OverlayState state3 = host.state;

        Logging log = state3.logger;

        log.debug("linkToDeath");

        try {
            state3.service.asBinder().linkToDeath(state3.deathRecipient, 0);
        } catch (RemoteException remoteException) {

            Object[] fmtArgs = new Object[0];

            state3.logger.error(remoteException, "linkToDeath failed", fmtArgs);
        }

        // Pending is cleared before the queue runs, so during the loop the state already reads as
        // connected.
        state3.pending = false;

        for (Runnable pendingTask : (ArrayList<Runnable>) state3.pendingTasks) {
            pendingTask.run();
        }

        // The list is cleared only after every task has run. A task that throws stops the loop and
        // leaves the list as it was.
        state3.pendingTasks.clear();

    }

}
