/*
 * Writes an error description into a JsonWriter as a "params" object holding one optional field.
 */
package app.ads.client;

import android.util.JsonWriter;

import java.io.IOException;

public final class ErrorDescriptionJson implements adsutil.JsonWritable {
	public final String errorDescription;

	public ErrorDescriptionJson(String string) {
		errorDescription = string;
	}

	@Override
	public final void writeJson(JsonWriter jsonWriter) throws IOException {
		Object sharedState = adsutil.JsonSupport.sharedState;
		jsonWriter.name("params").beginObject();
		String string = errorDescription;
		// A null description leaves "params" as an empty object instead of writing a null value;
		// endObject still runs to keep the writer balanced.
		if (string != null) {
			jsonWriter.name("error_description").value(string);
		}
		jsonWriter.endObject();
	}
}
