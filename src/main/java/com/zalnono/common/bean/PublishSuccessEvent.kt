/*
 * Event with no data; its type alone is the message.
 */
package com.zalnono.common.bean

class PublishSuccessEvent {
}
