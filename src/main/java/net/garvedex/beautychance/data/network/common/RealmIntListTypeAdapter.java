package net.garvedex.beautychance.data.network.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmList;

import net.garvedex.beautychance.data.db.common.realm.RealmInt;

/**
 * Reads and writes a RealmList of RealmInt as a JSON array of numbers, e.g. [1,2.5]. The values
 * are held as doubles. JSON null stays null.
 */
public class RealmIntListTypeAdapter extends TypeAdapter<RealmList<RealmInt>> {

    public static final TypeAdapter<RealmList<RealmInt>> INSTANCE = new RealmIntListTypeAdapter().nullSafe();

    private RealmIntListTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmInt> value) throws IOException {
        out.beginArray();
        for (RealmInt realmInt : value) {
            out.value(realmInt.getInt());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmInt> read(JsonReader in) throws IOException {
        RealmList<RealmInt> list = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            list.add(new RealmInt(in.nextDouble()));
        }
        in.endArray();
        return list;
    }
}
