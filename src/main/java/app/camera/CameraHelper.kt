/*
 * Supplies a CameraManager taken from the injected context's camera service the first time
 * cameraManager is read, and reuses it after that.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import javax.inject.Inject

class CameraHelper @Inject constructor(
    private val context: Context
) {
    
    companion object
    
    val cameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    
    init {
        // Local delegate: the first camera that reports a flash, or "" when none does
        val cameraId by kotlin.lazy {
            var cameraId = ""
            for(id in cameraManager.cameraIdList){
                val character = cameraManager.getCameraCharacteristics(id)
                // Comparing with true counts a missing flash key the same as no flash.
                val containsFlash = character.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            
                if(containsFlash){
                    cameraId = id
                    break
                }
            }
        
            cameraId
        }
    }
    
    
}
