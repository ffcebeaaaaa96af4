/*
 * Maps IM SDK messages to RecyclerView view types and builds the matching view holders.
 * getMessageViewType picks a type from the message's element type and from whether the logged-in
 * user sent it. Subclasses return that type from getItemViewType and pass it back into
 * createViewHolder, which chooses one provider for each send/receive pair. Messages it cannot
 * classify get -1 and fall through to an empty placeholder holder. Each holder gets onRecycle
 * whenever its view is detached.
 */
package com.zalnono.im.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import chat.action.ChatAction
import com.zalnono.im.R
import com.zalnono.im.adapter.viewHolder.BaseViewHolder
import com.zalnono.im.adapter.viewHolder.BlackViewProvider
import com.zalnono.im.adapter.viewHolder.EmptyViewHolder
import com.zalnono.im.adapter.viewHolder.GoodsViewProvider
import com.zalnono.im.adapter.viewHolder.ImageViewProvider
import com.zalnono.im.adapter.viewHolder.TextViewProvider
import com.zalnono.im.adapter.viewHolder.VideoViewProvider
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

abstract class BaseChatAdapter(mContext: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    var context = mContext
    /**
     * Declared for subclasses to return the raw item for a position; nothing in this class calls
     * it.
     */
    abstract fun getItem(position: Int): Any

    fun getMessageViewType(msg: V2TIMMessage): Int {
        // -1 is the result for unsupported element types and unknown custom descriptions, and
        // createViewHolder turns it into the empty placeholder.
        var viewType = -1
        when(msg.elemType){
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT->{
                // Direction comes from comparing the sender with the logged-in user: a text sent
                // by that user gives TEXT_SEND, and one from anyone else gives TEXT_RECEIVE.
                viewType = if(msg.sender == V2TIMManager.getInstance().loginUser){
                    ChatAction.TEXT_SEND
                }else{
                    ChatAction.TEXT_RECEIVE
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE->{
                viewType = if(msg.sender == V2TIMManager.getInstance().loginUser){
                    ChatAction.IMAGE_SEND
                }else{
                    ChatAction.IMAGE_RECEIVE
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO->{
                viewType = if(msg.sender == V2TIMManager.getInstance().loginUser){
                    ChatAction.VIDEO_SEND
                }else{
                    ChatAction.VIDEO_RECEIVE
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM->{
                // Custom elements are told apart only by their description string, "goods" or
                // "black", and any other description gives -1.
                viewType = when(msg.customElem.description){
                    "goods" -> {
                        if(msg.sender == V2TIMManager.getInstance().loginUser){
                            ChatAction.GOODS_SEND
                        }else{
                            ChatAction.GOODS_RECEIVE
                        }
                    }
                    "black" -> {
                        if(msg.sender == V2TIMManager.getInstance().loginUser){
                            ChatAction.BLACK
                        }else{
                            ChatAction.BLACK
                        }
                    }
                    else -> -1
                }
            }
            else -> {

            }
        }
        return viewType
    }

    /**
     * Each send/receive pair shares one provider, which receives the viewType and the adapter;
     * BLACK uses a provider that gets only the context.
     */
    fun createViewHolder(viewType: Int): BaseViewHolder {
        return if(viewType == ChatAction.TEXT_SEND || viewType == ChatAction.TEXT_RECEIVE){
            TextViewProvider(viewType,context,this).createViewHolder()
        }else if(viewType == ChatAction.IMAGE_SEND || viewType == ChatAction.IMAGE_RECEIVE){
            ImageViewProvider(viewType,context,this).createViewHolder()
        }else if(viewType == ChatAction.VIDEO_SEND || viewType == ChatAction.VIDEO_RECEIVE){
            VideoViewProvider(viewType,context,this).createViewHolder()
        }else if(viewType == ChatAction.GOODS_SEND || viewType == ChatAction.GOODS_RECEIVE){
            GoodsViewProvider(viewType,context,this).createViewHolder()
        }else if(viewType == ChatAction.BLACK){
            BlackViewProvider(context).createViewHolder()
        }else{
           // Any other type, including -1, inflates the empty item layout without a parent.
           EmptyViewHolder(View.inflate(context,R.layout.item_chat_empty_layout,null))
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A detach happens whenever a view scrolls off screen, and the view may later be
        // reattached without a new bind, so onRecycle can run on a holder that is shown again.
        holder.onRecycle()
    }

}
