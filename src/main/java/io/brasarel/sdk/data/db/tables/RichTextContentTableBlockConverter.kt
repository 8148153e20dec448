package io.brasarel.sdk.data.db.tables

import com.fasterxml.jackson.core.JsonProcessingException

import io.brasarel.sdk.data.db.DbJsonMapper as dbJsonMapper

class RichTextContentTableBlockConverter {

    @Throws(JsonProcessingException::class)
    fun fromDB(value: String): List<RichTextContentTable.Block> {
        // The element type is passed explicitly because List's type argument is erased at runtime;
        // otherwise the elements would not be Blocks.
        return dbJsonMapper.readValue(
            value,
            dbJsonMapper.typeFactory.constructCollectionType(List::class.java, RichTextContentTable.Block::class.java)
        )
    }

    // Written as a list of Block, so each element keeps its "type" and reads back as its subclass.
    fun toDB(value: List<RichTextContentTable.Block>): String = dbJsonMapper
        .writerFor(dbJsonMapper.typeFactory.constructCollectionType(List::class.java, RichTextContentTable.Block::class.java))
        .writeValueAsString(value)

}
