/*
 * Binder interface with one remote call that returns a string identifier. Stub.asInterface turns
 * an IBinder into this interface. It returns a same-process implementation when one is registered
 * under the descriptor; otherwise it wraps the binder in Proxy, which marshals getOaid across the
 * process boundary.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL远程接口
 * */
public interface IdentifierService extends IInterface {
    public String getOaid() throws RemoteException;

    public static abstract class Stub extends Binder implements IdentifierService {
        public static IdentifierService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Both the local and the proxied paths return the same interface, so callers need
                // not know whether the service runs in their own process.
                return iin != null && iin instanceof IdentifierService ? (IdentifierService) iin : new Proxy(obj);
            }
        }

        public static class Proxy implements IdentifierService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String oaid;
                try {
                    _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 selects the call on the remote side, and flags 0 make the
                    // call block until the reply parcel is filled.
                    this.remote.transact(1, _data, _reply, 0);
                    // A remote failure is rethrown here before the string is read, so oaid is
                    // assigned only on success.
                    _reply.readException();
                    oaid = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return oaid;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
