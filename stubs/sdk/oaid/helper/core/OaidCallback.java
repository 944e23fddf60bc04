// Stand-in for the OAID helper library, which no reachable registry serves: the
// callback a provider reports its OAID, or the failure to get one, to.
package sdk.oaid.helper.core;

import androidx.annotation.NonNull;

public interface OaidCallback {
    void onOAIDGetComplete(@NonNull String oaid);

    void onOAIDGetError(@NonNull Exception error);
}
