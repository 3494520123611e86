// Stand-in for Firebase Cloud Firestore (not served here): keeps added documents in memory.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    val collections = mutableMapOf<String, CollectionReference>()

    @Synchronized
    fun collection(path: String) = collections.getOrPut(path) { CollectionReference(path) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference(val path: String) {
    val documents = linkedMapOf<String, Any>()
    /** While set, add fails as a rejected write does and keeps nothing. */
    @Volatile
    var failing = false
    private var nextId = 0

    @Synchronized
    fun add(data: Any): Task<DocumentReference> {
        if (failing) return Tasks.forException(IllegalStateException("write rejected"))
        // Ids run doc1, doc2 and so on per collection here, whereas Firestore's add assigns random
        // generated ids.
        val id = "doc${++nextId}"
        documents[id] = data
        return Tasks.forResult(DocumentReference(id))
    }
}

class DocumentReference(val id: String)
