/*
 * Wraps the list of inventory items in a single value.
 */
package app.rewards.model

data class Inventory(val items: List<InventoryItem>)
