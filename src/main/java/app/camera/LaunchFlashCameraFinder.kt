/*
 * Chooses the camera id the torch will use and writes it into the owning TorchController's
 * cameraId, doing the camera lookups on the IO dispatcher. The first camera that reports a flash
 * wins. Failing that, it scans for back-facing cameras with a flash. Any exception stops the
 * search and leaves cameraId as it was.
 */
package app.camera

import android.hardware.camera2.CameraCharacteristics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchFlashCameraFinder(private val owner: TorchController) {
    suspend operator fun invoke() = withContext(Dispatchers.IO){
        try{
            
            // The first camera whose characteristics report the flash key as true is chosen.
            val idMatchingFlashAvailable = owner.cameraManager.cameraIdList.find {
                val foundCamera = owner.cameraManager.getCameraCharacteristics(it)
                val hasFlash = foundCamera.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                hasFlash
             
            }
        
            if(idMatchingFlashAvailable != null){
                owner.cameraId = idMatchingFlashAvailable
            }else {
                // The loop has no break, so a later matching id overwrites an earlier one.
                for (id in owner.cameraManager.cameraIdList) {
                    val characteristics = owner.cameraManager.getCameraCharacteristics(id)
                
                    val face = characteristics.get(CameraCharacteristics.LENS_FACING)
                    val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                
                    // Both keys are null-checked first because characteristics.get returns null
                    // for absent keys.
                    if (face != null && hasFlash != null && face == CameraCharacteristics.LENS_FACING_BACK && hasFlash) {
                        owner.cameraId = id
                    }
                }
            }
        
        
        }catch (e : Exception){
            // Camera access failures leave the current camera id unchanged
        }
    }
}
