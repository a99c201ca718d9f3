/*
 * API call that, when executed, sends the query, the bounds, the constant 1 and the filter through
 * zzb on the connected client. It passes a zzm built from this call so that the response is tied
 * back to it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.internal.zzh;
import com.google.android.gms.location.places.internal.zzq;
import com.google.android.gms.location.places.zzm;
import com.google.android.gms.maps.model.LatLngBounds;

public final class PlacesAutocompleteCall extends zzm.zzc
{
	public final String query;
	public final LatLngBounds bounds;
	public final AutocompleteFilter filter;
	
	public PlacesAutocompleteCall( zzh callback, Api api, GoogleApiClient googleApiClient, String query, LatLngBounds bounds, AutocompleteFilter filter )
	{
		super( api, googleApiClient );
		this.query = query;
		this.bounds = bounds;
		this.filter = filter;
	}
	
	/**
	 * anyClient must be a zzq; any other client type throws ClassCastException on the cast.
	 */
	@Override
	public final void doExecute( Api.AnyClient anyClient ) throws RemoteException
	{
		( ( zzq)anyClient ).zzb( new zzm( this ), query, bounds, 1, filter );
	}
}
