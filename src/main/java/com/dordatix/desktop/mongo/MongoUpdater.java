/*
 * Performs single-document insert, update, upsert and delete on the shared MongoDb database,
 * taking a collection name and a field map. Every method catches exceptions and logs them instead
 * of throwing, so callers see only true or false. update and delete match _id as an ObjectId
 * parsed from the hex string. upsert matches _id as the raw string, so the two kinds of call
 * address differently typed _id values.
 */
package com.dordatix.desktop.mongo;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.InsertOneResult;
import com.mongodb.client.result.UpdateResult;

import java.util.Map;

import org.bson.Document;
import org.bson.types.ObjectId;

public class MongoUpdater {

    public boolean insert2Mongo(String tableName, Map<String, Object> data) {
        try {
            // The map becomes the document as given. If it has no _id, the driver generates an
            // ObjectId and sets it on doc, and the log line below prints that value.
            Document doc = new Document(data);

            MongoDatabase db = MongoDb.getInstance().getDatabase();
            InsertOneResult result = db.getCollection(tableName).insertOne(doc);

            // An unacknowledged write concern reports false here, even though the server may still
            // have applied the insert.
            if (!result.wasAcknowledged()) {
                return false;
            }

            System.out.println("[MongoDb] Insert successful in " + tableName + " with _id: " + doc.get("_id"));
            return true;

        } catch (Exception e) {
            System.out.println("Error: MongoUpdater::insert2Mongo" + e.toString());
            return false;
        }
    }

    public boolean update2Mongo(String tableName, String id, Map<String, Object> newData) {
        // Blank or null input is rejected before any connection is touched. An empty map would
        // produce an empty $set.
        if (tableName == null || id == null || id.isEmpty() || newData == null || newData.isEmpty()) {
            System.err.println("[MongoDb] update2Mongo skipped: invalid input");
            return false;
        }

        try {

            MongoDatabase db = MongoDb.getInstance().getDatabase();

            // A string that is not a 24-character hex ObjectId throws IllegalArgumentException,
            // which the catch below turns into false.
            ObjectId objectId = new ObjectId(id);

            // $set changes only the listed fields and leaves all other fields on the document as
            // they are.
            Document updateDoc = new Document("$set", new Document(newData));

            UpdateResult result = db.getCollection(tableName)
                    .updateOne(Filters.eq("_id", objectId), updateDoc);

            if (!result.wasAcknowledged()) {
                return false;
            }

            long modified = result.getModifiedCount();
            long matched = result.getMatchedCount();

            // A match whose values are already equal has a modified count of 0 but still counts as
            // success; only a missing document returns false. Example: setting price to 95 when it
            // is already 95 gives matched 1 and modified 0, so the result is true.
            if (modified > 0) {
                System.out.println("[MongoDb] Updated " + modified + " document(s) in " + tableName);
                return true;
            } else if (matched > 0) {
                System.out.println("[MongoDb] Document matched but no changes in " + tableName);
                return true;
            } else {
                System.out.println("[MongoDb] No document found with _id: " + id);
                return false;
            }

        } catch (Exception e) {
            System.err.println("[MongoDb] Update failed in " + tableName + ": " + e.getMessage());
            return false;
        }
    }

    public boolean upsert2Mongo(String tableName, String id, Map<String, Object> newData) {
        if (tableName == null || id == null || id.isEmpty() || newData == null || newData.isEmpty()) {
            System.err.println("[MongoDb] upsert2Mongo skipped: invalid input");
            return false;
        }

        try {
            MongoDatabase db = MongoDb.getInstance().getDatabase();

            Document updateDoc = new Document("$set", new Document(newData));
            UpdateOptions options = new UpdateOptions().upsert(true);

            // Because the filter uses the string id, a miss inserts a new document whose _id is
            // that string, combined with the $set fields.
            UpdateResult result = db.getCollection(tableName)
                    .updateOne(Filters.eq("_id", id), updateDoc, options);
            if (!result.wasAcknowledged()) {
                return false;
            }

            // getUpsertedId is non-null only when a new document was inserted. Every acknowledged
            // outcome, including an unchanged match, returns true.
            if (result.getUpsertedId() != null) {
                System.out.println("[MongoDb] Inserted new document with _id: " + result.getUpsertedId());
                return true;
            } else if (result.getModifiedCount() > 0) {
                System.out.println("[MongoDb] Updated document with _id: " + id);
                return true;
            } else {
                System.out.println("[MongoDb] Document matched but no changes for _id: " + id);
                return true;
            }

        } catch (Exception e) {
            System.err.println("[MongoDb] Upsert failed in " + tableName + ": " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteById2Mongo(String tableName, String id) {
        if (tableName == null || id == null || id.isEmpty()) {
            System.err.println("[MongoDb] deleteById2Mongo skipped: invalid input");
            return false;
        }

        try {
            MongoDatabase db = MongoDb.getInstance().getDatabase();
            // An id that is not valid ObjectId hex throws here and is reported as a failed delete.
            ObjectId objectId = new ObjectId(id);

            DeleteResult result = db.getCollection(tableName)
                    .deleteOne(Filters.eq("_id", objectId));

            if (!result.wasAcknowledged()) {
                return false;
            }

            long deletedCount = result.getDeletedCount();
            // deleteOne removes at most one document, so the count is 0 or 1, and 0 means no
            // document had that _id.
            if (deletedCount > 0) {
                System.out.println("[MongoDb] Deleted " + deletedCount + " document(s) from " + tableName);
                return true;
            } else {
                System.out.println("[MongoDb] No document found with _id: " + id);
                return false;
            }

        } catch (Exception e) {
            System.err.println("[MongoDb] Delete failed in " + tableName + ": " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

}
