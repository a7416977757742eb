/*
 * Receives the app set service's reply over Binder and completes the caller's Task. onTransact
 * handles only transaction code 1: it reads an optional Status and an optional AppSetIdParcel,
 * turns the parcel into an AppSetId, and completes the TaskCompletionSource held by the
 * AppSetIdCallback this stub is. Any other code returns false.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.appsetinfo.AppSetId;
import app.appsetinfo.AppSetIdParcel;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class CallbackStub extends Binder implements IInterface {
	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(
			int code, Parcel arg, Parcel parcel, int flags) throws RemoteException {
		// Codes above 16777215 are first offered to Binder's own handling. Smaller codes must
		// start with this object's interface token, or enforceInterface throws SecurityException.
		if (code > 16777215) {
			if (super.onTransact(code, arg, parcel, flags)) {
				return true;
			}
		} else {
			arg.enforceInterface(getInterfaceDescriptor());
		}
		AppSetIdCallbackBase stub = (AppSetIdCallbackBase) this;
		if (code == 1) {
			Parcelable.Creator<Status> creator = Status.CREATOR;
			// touches StatusCodes so that its class initializer has run
			int success = StatusCodes.SUCCESS;
			// Each value is preceded by an int flag, and 0 means null with nothing else written
			// for it, so the two reads must stay in this order.
			Status status = arg.readInt() == 0 ? null : (Status) creator.createFromParcel(arg);
			Parcelable.Creator<AppSetIdParcel> creator2 = AppSetIdParcel.CREATOR;
			AppSetIdParcel info = arg.readInt() == 0 ? null : (AppSetIdParcel) creator2.createFromParcel(arg);
			AppSetIdCallback callback = (AppSetIdCallback) stub;
			AppSetId appSetId = info == null ? null : new AppSetId(info.id, info.kind);
			int statusCode = status.getStatusCode();
			TaskCompletionSource completionSource = callback.completionSource;
			// Status codes of 0 or below complete with the ID, which is null if no parcel was
			// sent. Positive codes fail the Task: as a ResolvableApiException when the status
			// carries a resolution, and as a plain ApiException otherwise.
			if (statusCode <= 0) {
				completionSource.setResult(appSetId);
			} else {
				ApiException exception;
				if (status.getResolution() != null) {
					exception = new ResolvableApiException(status);
				} else {
					exception = new ApiException(status);
				}
				completionSource.setException(exception);
			}
			return true;
		}
		return false;
	}
}
