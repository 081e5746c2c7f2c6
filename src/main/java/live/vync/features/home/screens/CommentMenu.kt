/*
 * Share-handler state that opens a menu for a single comment.
 */
package live.vync.features.home.screens

import live.social.features.home.models.Comment

data class CommentMenu(val comment: Comment) : ChatShareHandler
