/*
 * Holds the three strings, time, title and description, that TipAdapter shows in each row.
 */
package shared.turboeditor

data class TipBean(val time:String,val title:String,val desc:String)
